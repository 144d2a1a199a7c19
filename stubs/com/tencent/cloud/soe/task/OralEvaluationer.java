// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.task;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;
import com.tencent.cloud.soe.listener.OralEvaluationBufferListener;
import com.tencent.cloud.soe.listener.OralEvaluationListener;

/** The recorder of an evaluation. Recording for the service is not available here, so start fails. */
public class OralEvaluationer {
    private final boolean silentDetectTimeOutAutoStop;
    private OralEvaluationListener listener;
    private OralEvaluationBufferListener bufferListener;

    private OralEvaluationer(Builder builder) {
        this.silentDetectTimeOutAutoStop = builder.silentDetectTimeOutAutoStop;
    }

    public void setOralEvaluationListener(OralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setOralEvaluationBufferListener(OralEvaluationBufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public boolean isSilentDetectTimeOutAutoStop() {
        return silentDetectTimeOutAutoStop;
    }

    public void start() throws ClientException {
        throw new ClientException(ClientExceptionType.WEBSOCKET_NETWORK_FAILED, "not available");
    }

    public void stop() {
    }

    public static class Builder {
        private boolean silentDetectTimeOutAutoStop;

        public Builder minVolumeCallbackTime(int ms) {
            return this;
        }

        public Builder silentDetectTimeOut(int ms) {
            return this;
        }

        public Builder sliceTime(int ms) {
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            this.silentDetectTimeOutAutoStop = autoStop;
            return this;
        }

        public Builder setVadDBThreshold(float threshold) {
            return this;
        }

        public Builder setVadInerval(int interval) {
            return this;
        }

        public Builder pcmAudioDataSource(TAIPcmDataSource source) {
            return this;
        }

        public OralEvaluationer build() {
            return new OralEvaluationer(this);
        }
    }
}
