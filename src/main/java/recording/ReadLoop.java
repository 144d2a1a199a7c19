/*
 * Starts recording on the executor thread and reports the outcome through onStarted. On success it
 * queues the first ReadOnce. If the executor refuses that task, the listener gets a closing onData
 * with count 0 and hasNext false.
 */
package recording;

class ReadLoop implements Runnable {
    final AudioRecorder2 owner;
    final AudioRecorder2.Listener listener;

    ReadLoop(AudioRecorder2 owner, AudioRecorder2.Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (owner.readChunk()) {
            listener.onStarted(true);

            if (!owner.executor.tryExecute(new ReadOnce(this))) {
                listener.onData(owner.buffer, 0, false);
            }
        } else {
            listener.onStarted(false);
        }
    }
}
