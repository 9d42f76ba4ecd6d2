// Stand-in for RxJava's FlowableOnSubscribe.
package flows;

import emitters.FlowEmitter;

public interface FlowSource {
    void subscribe(FlowEmitter emitter);
}
