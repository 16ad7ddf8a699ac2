/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView that keeps the objects
 * given to addJavascriptObject and dispatches a call from the page, a method name and its JSON
 * argument as DSBridge pages send them ({"data": ..., "_dscbstub": callback name}), to the
 * @JavascriptInterface method of that name with "data" as its argument. A synchronous method's
 * return value is the call's answer; an asynchronous one gets a CompletionHandler whose value goes
 * back to the page's callback. Both answer {"code": 0, "data": value}.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /**
     * What the page's dsBridge.call(method, arg) reaches. "ns.method" names an object added
     * under namespace "ns"; a plain name, the one added without a namespace.
     */
    @JavascriptInterface
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        try {
            JSONObject arg = new JSONObject(argStr);
            final String callback = arg.optString("_dscbstub", null);
            for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                // Picks the asynchronous form by parameter count alone and takes the first method
                // whose name matches, where the library looks up exactly (Object,
                // CompletionHandler) and then (Object).
                if (method.getParameterTypes().length == 2) {
                    method.invoke(target, arg.opt("data"), new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            answer(callback, retValue);
                        }

                        @Override
                        public void complete() {
                            answer(callback, null);
                        }
                    });
                    return result(0, null);
                }
                return result(0, method.invoke(target, arg.opt("data")));
            }
            return result(-1, "Js bridge method called, but there is not a JavascriptInterface method named " + methodName);
        } catch (Exception e) {
            return result(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    private void answer(final String callback, Object retValue) {
        final String js = callback + "(" + result(0, retValue) + ")";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private static String result(int code, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("data", data);
        return new JSONObject(map).toString();
    }
}
