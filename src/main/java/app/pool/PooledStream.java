/*
 * Wraps a stream source so that closing it releases its hold on a pooled entry. The entry's
 * open-stream count is shared through the pool lock.
 */
package app.pool;

import java.io.IOException;

import stream.ForwardingStream;
import stream.StreamSource;

public final class PooledStream extends ForwardingStream {
    public boolean closed;
    public final LoadState pool;
    public final PoolEntry connection;

    public PooledStream(StreamSource source, LoadState pool, PoolEntry connection) {
        super(source);
        this.pool = pool;
        this.connection = connection;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The closed flag means a second close still closes the source, but never decrements the
        // entry's count twice.
        if (this.closed) {
            return;
        }
        this.closed = true;
        LoadState pool = this.pool;
        PoolEntry entry = this.connection;
        // The pool object is the lock, so decrements from streams on different threads never
        // interleave.
        synchronized (pool) {
            // An evicted entry is removed once its last open stream is closed.
            if (--entry.openStreams == 0 && entry.evicted) {
                pool.removeEntry(entry);
            }
        }
    }
}
