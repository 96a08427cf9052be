/*
 * Pairs a value with an int tag; hasTag tests untyped data, and unwrap then casts out its value.
 */
package app.body;

public class TaggedValue {

    private Object value;
    private int tag;

    public TaggedValue(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

    public static <T> T unwrap(Object data, Class<T> type) {
        // Data that is not a TaggedValue throws ClassCastException here.
        return (T) ((TaggedValue) data).value;
    }

    public static boolean hasTag(Object data, int tag) {
        return data instanceof TaggedValue && ((TaggedValue) data).tag == tag;
    }
}
