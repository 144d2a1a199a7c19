/*
 * Reads one buffer from the owner's recorder, then requeues itself through tryExecute. The result
 * of that requeue is passed as hasNext, so listeners learn on the last buffer that no more will
 * come. A negative count reports onError and stops the loop.
 */
package recording;

class ReadOnce implements Runnable {
    final ReadLoop loop;

    ReadOnce(ReadLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        // A released recorder counts as a failed read.
        int count = loop.owner.recorder == null ? -1
                : loop.owner.recorder.read(loop.owner.buffer, 0, loop.owner.buffer.length);

        if (count < 0) {
            loop.listener.onError();
        } else {
            loop.listener.onData(loop.owner.buffer, count, loop.owner.executor.tryExecute(this));
        }
    }
}
