package ui;

/** An action the main menu runs when one of its buttons is tapped. */
public interface ActivityAction extends Runnable {
}
