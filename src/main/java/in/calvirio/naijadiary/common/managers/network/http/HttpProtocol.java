/*
 * Sends each RequestMessage as a JSON POST through OkHttp. The body carries the message plus the
 * logged-in user's credentials, the device id and a broker name. The URL is a base chosen by the
 * batch flag with the request type appended. A 200 response body becomes a ResponseMessage and
 * goes first to ServerResponseHandler, then to the request's callback. All callbacks are posted to
 * the main thread. connect and disConnect do nothing, and connectivity is read from
 * ConnectivityInfo.
 */
package in.calvirio.naijadiary.common.managers.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.ConnectionProtocol;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.ServerResponseHandler;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpProtocol implements ConnectionProtocol {

    /**
     * getHttpServerUrl appends the request type straight after this base, with no separator added.
     */
    private static final String batchServerUrl = GeneralConstants.backendUrl("https://tracking.service.example/requestType", "/tracking/requestType");
    private static final String serverUrl = GeneralConstants.backendUrl("https://restapi1.service.example/requestType", "/requestType");
    private OkHttpClient httpClient;
    private Context context;
    private Handler mainThreadHandler;
    private ConnectivityInfo connectivityInfo;
    private ServerResponseHandler serverResponseHandler;
    /**
     * Read once in the constructor and never refreshed, so a login made after construction is not
     * seen by this instance.
     */
    private LoggedInUser loggedInUser;
    private String brokerName;

    public HttpProtocol(Context context) {
        this.context = context;
        // OkHttp requires HTTP/1.1 in this list. HTTP/2 is used when the server negotiates it.
        List<Protocol> protocolList = Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2);

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .protocols(protocolList)
                .build();
        // OkHttp runs its callbacks on its own worker threads, so this handler moves every
        // RequestCallback call onto the main thread.
        mainThreadHandler = new Handler(Looper.getMainLooper());
        connectivityInfo = ConnectivityInfo.getInstance(context);
        serverResponseHandler = ServerResponseHandler.getInstance(context);
        loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        // Keeps the text before the first dot, so an assigned broker such as "alpha.example.net"
        // gives "alpha". The length check matters for a value made only of dots: split then
        // returns an empty array and the full value is kept.
        if (loggedInUser != null) {
            brokerName = loggedInUser.getAssignedBroker();
            String[] split = loggedInUser.getAssignedBroker().split("\\.");
            if (split.length > 0) {
                brokerName = split[0];
            }
        }
    }

    @Override
    public boolean isConnected() {
        return connectivityInfo.isConnected();
    }

    /**
     * Needs a logged-in user captured at construction, since every credential field dereferences
     * loggedInUser. If a put throws, the fields added before it are still sent.
     */
    private String getHttpRequestParam(RequestMessage requestMessage) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("message", requestMessage.getMsg());
            requestParam.put("userId", loggedInUser.getUserId());
            requestParam.put("passCode", loggedInUser.getUserSecret());
            requestParam.put("resTopic", loggedInUser.getMqttResponseTopic());
            requestParam.put("deviceId", GlobalUtils.getUniqueDeviceId(context));
            requestParam.put("bn", brokerName);
        } catch (JSONException e) {
            // ignored
        }
        return requestParam.toString();
    }

    private String getHttpServerUrl(RequestMessage requestMessage) {
        // For example a non-batch request with type "login" is posted to serverUrl + "login".
        String httpServerUrl = requestMessage.isBatchRequest() ? batchServerUrl : serverUrl;
        return new StringBuilder(httpServerUrl)
                .append(requestMessage.getRequestType())
                .toString();
    }

    @Override
    public void publishRequest(RequestMessage message) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String requestParam = getHttpRequestParam(message);
        String httpServerUrl = getHttpServerUrl(message);
        RequestBody body = RequestBody.create(JSON,
                requestParam);
        Request request = new Request.Builder()
                .url(httpServerUrl)
                .post(body)
                .build();

        // Runs asynchronously: publishRequest returns before either callback below runs.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                _failCallback(message, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // goes to the failure path.
                if (response.code() == 200) {
                    // Success is recorded before the body is parsed, so a body that later fails to
                    // parse is still counted as delivered. Its failure callback skips
                    // handleRequestFailure.
                    NetworkUtil.handleRequestSuccess(context, message);
                    try {
                        // Reading the whole body also closes the response.
                        String responseBody = response.body().string();
                        JSONObject responseJson = new JSONObject(responseBody);
                        JSONObject payload;
                        // if payload does not exist, the response itself is json
                        if (responseJson.has("payload")) {
                            payload = responseJson.getJSONObject("payload");
                        } else {
                            payload = responseJson;
                        }

                        ResponseMessage responseMessage = new ResponseMessage(payload);
                        // The global handler sees the response before the requester's callback is
                        // posted.
                        serverResponseHandler.handleResponse(responseMessage);

                        _responseSuccess(message, responseMessage);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        _failCallback(message, e.getMessage(), false);
                    }
                } else {
                    // Closed explicitly because this branch never reads the body, which releases
                    // the connection.
                    response.close();
                    _failCallback(message, "response status " + response.code());
                }
            }
        });

        // Posted right after enqueueing, so onPublishSuccess means the request was queued, not
        // answered; onResponse or onRequestFail follows later.
        _successCallback(message);
    }

    private void _responseSuccess(RequestMessage message, ResponseMessage responseMessage) {
        if (message.getRequestCallback() != null) {
            mainThreadHandler.post(() -> {
                // Checked again inside the runnable because the callback may be cleared between
                // posting and running.
                if (message.getRequestCallback() != null) {
                    message.getRequestCallback().onResponse(responseMessage);
                }
            });
        }
    }

    private void _failCallback(RequestMessage message, String msg) {
        _failCallback(message, msg, true);
    }

    /**
     * networkFailed is true for transport errors and non-200 statuses, and false for parse errors,
     * where the request was already recorded as handled.
     */
    private void _failCallback(RequestMessage message, String msg, boolean networkFailed) {
        if (networkFailed) {
            NetworkUtil.handleRequestFailure(context, message);
        }
        if (message.getRequestCallback() != null) {
            mainThreadHandler.post(() -> {
                message.getRequestCallback().onRequestFail(msg);
            });
        }
    }

    private void _successCallback(RequestMessage message) {
        if (message.getRequestCallback() != null) {
            mainThreadHandler.post(() -> {
                if (message.getRequestCallback() != null) {
                    message.getRequestCallback().onPublishSuccess();
                }
            });
        }
    }

    /**
     * HTTP requests are independent, so there is no connection to open here.
     */
    @Override
    public void connect() {
        //not required
    }

    @Override
    public void disConnect() {
        //not required
    }

}
