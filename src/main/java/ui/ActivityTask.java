/*
 * Runnable whose run method takes no action for any index: the zero case and the default case both
 * only break.
 */
package ui;

public final  class ActivityTask implements Runnable{
    public final int index;

    public ActivityTask(int index){
        this.index = index;
    }



    @Override
    public final void run() {
        switch(this.index) {
            case 0:{
                break;
            }
            default:{
                break;
            }
        }

    }



    private final void doNothing(){
        return;
    }


}
