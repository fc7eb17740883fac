package app.writer;

/** A writer whose buffered output a posted task (TaskRunner kind 19) flushes. */
public interface FlushingWriter {
    void flush();
}
