package ads;

/** An ad request made from its builder; with no ad network it carries nothing further. */
public final class AdRequestWrapper {
    public final Object builder;

    public AdRequestWrapper(Object builder) {
        this.builder = builder;
    }
}
