/* Stand-in for DSBridge's CompletionHandler (not served): how an asynchronous call answers the page. */
package wendu.dsbridge;

/**
 * Lacks the library's setProgressData.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();
}
