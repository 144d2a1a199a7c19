// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.audio.data;

/** A source of 16-bit PCM audio to evaluate. */
public interface TAIPcmDataSource {
}
