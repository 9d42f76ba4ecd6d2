// Stand-in for RxJava's FlowableEmitter.
package emitters;

public interface FlowEmitter {
}
