package x;

/**
 * An audio codec of the voice messages: the Opus decoder or the SimpleOpus encoder.
 */
public interface AudioCodec {
}
