/*
 * Calls a SOAP 1.1 web service through ksoap2, with one public method per remote operation plus an
 * Async variant of each. Most synchronous methods hand execute an anonymous JDGIWcfMethod and a
 * SOAPAction string. execute builds a fresh transport from url and asks the method object for a
 * request envelope. It then sends the request, logs the raw dumps when enableLogging is set, and
 * turns a SoapFault body into an Exception. Any other body goes to ProcessResult, which usually
 * calls getResult to pull out the element named after the operation. The Async variants wrap the
 * synchronous call in an IFunc and run it on a background thread, reporting to callback before and
 * after; url, timeOut, httpHeaders, enableLogging and l are read afresh on every call.
 */
package com.dorvevex.server;

import android.os.AsyncTask;
import android.util.Log;

import com.dorvevex.server.JDGEnums.AppType;
import com.dorvevex.server.JDGEnums.BaiduPushUserType;
import com.dorvevex.server.JDGEnums.CheckcodeType;
import com.dorvevex.server.JDGEnums.OrderPayType;
import com.dorvevex.server.JDGEnums.OrderStatus;
import com.dorvevex.server.JDGEnums.PushNotifyType;
import com.dorvevex.server.JDGEnums.UserType;
import com.dorvevex.server.JDGFunctions.IFunc;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;
import org.ksoap2.transport.Transport;

public class JDGBasicHttpBinding_IWashCar {

    /**
     * Endpoint address. createTransport parses it again on every call, and its scheme decides
     * whether the plain or the TLS transport is built. The two-argument and three-argument
     * constructors replace it, and since it is package-visible, code in the same package can
     * change it between calls.
     */
    String url = "http://api.carwash.example/soa/WashCarService.svc";

    /**
     * Timeout handed to each new transport. ksoap2 reads it in milliseconds, so the default 60000
     * allows one minute per request; the three-argument constructor overrides it.
     */
    int timeOut = 60000;
    /**
     * Receives Starting before and Completed after every async call, and AsyncTask runs both hooks
     * on the main thread. The no-argument constructor leaves it null, and executeAsync calls it
     * without a null check, so the Async methods need an instance built with one of the other
     * constructors.
     */
    JDGIServiceEvents callback;
    /**
     * Optional second log sink. execute passes it the request and response dumps, in addition to
     * Log.i, and only while enableLogging is true; with null, the dumps go to Log.i alone.
     */
    public OnLog l;
    /**
     * Copied into the transport's debug flag at the start of each execute. ksoap2 fills
     * requestDump and responseDump only when debug is on, and those dumps are what execute logs,
     * so false means nothing is logged.
     */
    public boolean enableLogging = false;
    public X509Util util;
    /**
     * Extra HTTP headers passed through sendRequest on every request; when null, no extra headers
     * are added. Every call made on this instance shares this one list object, so entries added
     * here apply to all later requests.
     */
    public List<HeaderProperty> httpHeaders;

    /**
     * Leaves callback null, so an instance built this way can only run the synchronous methods.
     */
    public JDGBasicHttpBinding_IWashCar() {
    }

    /**
     * Keeps the default url and the 60000 timeout, and sets events as the receiver of the Starting
     * and Completed notifications for the Async methods.
     */
    public JDGBasicHttpBinding_IWashCar(JDGIServiceEvents events) {
        callback = events;
    }

    /**
     * url must parse as a java.net.URI that has a scheme, because createTransport reads
     * getScheme() to choose the transport.
     */
    public JDGBasicHttpBinding_IWashCar(JDGIServiceEvents events, String url) {
        callback = events;
        this.url = url;
    }

    /**
     * timeOut replaces the 60000 default for every transport this instance later creates.
     */
    public JDGBasicHttpBinding_IWashCar(JDGIServiceEvents events, String url, int timeOut) {
        callback = events;
        this.url = url;
        this.timeOut = timeOut;
    }

    /**
     * Builds a new ksoap2 transport for a single call and caches nothing, so a changed url or
     * timeOut takes effect on the next request. Returns null when java.net.URI rejects url.
     */
    protected Transport createTransport() {
        Transport ht = null;
        try {
            URI uri = new URI(url);
            // The scheme is compared case-insensitively, so HTTPS also selects the TLS branch; any
            // other scheme falls through to the plain HTTP transport.
            if (uri.getScheme().equalsIgnoreCase("https")) {
                // The TLS transport takes host, port and path separately. URI.getPort() returns -1
                // when the address names no port, so an https address without one connects on 443,
                // while one ending in :8443 keeps 8443.
                ht = new HttpsTransportSE(uri.getHost(), uri.getPort() == -1 ? 443 : uri.getPort(), uri.getPath(), timeOut);
            } else {
                // The plain transport takes the whole address string unchanged, together with the
                // timeout.
                ht = new HttpTransportSE(url, timeOut);
            }
        } catch (URISyntaxException ex) {
            // an invalid url leaves the transport null
        }
        // Null here only when the URISyntaxException branch ran.
        return ht;
    }

    /**
     * Creates the request envelope for one call as SOAP 1.1 (VER11). It is protected, so a
     * subclass can configure the envelope for every operation at once by overriding this single
     * hook.
     */
    protected JDGExtendedSoapSerializationEnvelope createEnvelope() {
        JDGExtendedSoapSerializationEnvelope envelope = new JDGExtendedSoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
        return envelope;
    }

    /**
     * Hook between execute and the transport. ksoap2's call writes the parsed response into
     * envelope.bodyIn and returns the response headers. execute ignores the returned list and
     * reads bodyIn instead, so an override must still leave the response in the envelope.
     */
    protected List sendRequest(String methodName, JDGExtendedSoapSerializationEnvelope envelope,
            Transport transport)
            throws Exception {
        // methodName here is the SOAPAction string each operation supplies, not the bare operation
        // name; httpHeaders goes along with every request.
        return transport.call(methodName, envelope, this.httpHeaders);
    }

    /**
     * Finds the element named resultName in a response body and converts it to destObj through the
     * envelope's type mappings. It tries three shapes in turn: a primitive that is itself the
     * result, an object holding the result as a child property, and an object that is itself the
     * result. Any other shape returns null, and the callers cast that null and pass it on to their
     * own callers.
     */
    Object getResult(Class destObj, Object source, String resultName, JDGExtendedSoapSerializationEnvelope __envelope)
            throws Exception {
        Object result = null;
        // A primitive body counts only when its element name equals resultName; otherwise result
        // stays null.
        if (source instanceof SoapPrimitive) {
            SoapPrimitive j = (SoapPrimitive) source;

            if (j.getName().equals(resultName)) {
                result = __envelope.get(source, destObj);
            }
        } else {
            // Anything that is not a SoapPrimitive is taken to be a SoapObject here.
            SoapObject j = (SoapObject) source;
            // Wrapper case: for QueryMainAd, an object holding a child named QueryMainAdResult
            // takes this branch, and that child is converted rather than the wrapper.
            if (j.hasProperty(resultName)) {
                Object obj = j.getProperty(resultName);
                // A child that is present but null yields null without any conversion attempt.
                if (obj != null) {
                    result = __envelope.get(obj, destObj);
                }
            } else if (j.getName().equals(resultName)) {
                result = __envelope.get(source, destObj);
            }
        }
        return result;
    }

    /**
     * Sends the parameterless QueryAllBankType request and returns the converted
     * QueryAllBankTypeResult, or null when getResult finds no such element. A SOAP fault or a
     * transport error comes out as an Exception from execute. Most operations below follow this
     * same pattern: execute asks the anonymous object for an envelope, sends it under the
     * SOAPAction given as the second argument, and hands the body back to ProcessResult.
     */
    public JDGServiceResponseBase QueryAllBankType() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    // CreateSoapEnvelope writes this field. ProcessResult receives the same
                    // envelope as a parameter of the same name that shadows it, so inside
                    // ProcessResult the field is never read.
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    // Called once by execute, before the send. Because a new envelope is built per
                    // call, nothing from an earlier request stays on it.
                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "QueryAllBankType");

                        // The request object has no child properties, so the serialized body is
                        // just the empty operation element in the service namespace.
                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        // The result name passed here has to match the element the response
                        // carries; a mismatch gives null, not an error.
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryAllBankTypeResult", __envelope);
                        // A null from getResult passes through the cast unchanged.
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/IBankType/QueryAllBankType"
        );
    }

    /**
     * Runs QueryAllBankType on a background thread through executeAsync and returns the task,
     * which is already started. The response or the exception reaches callback.Completed inside a
     * JDGOperationResult; nothing is returned here.
     */
    public AsyncTask QueryAllBankTypeAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        // This calls the enclosing instance's method, so the url, headers and
                        // logging settings used are those in force when the worker thread runs,
                        // not those at the time of this call.
                        return QueryAllBankType();
                    }
                }
        );
    }

    /**
     * Parameterless request in the same namespace as QueryAllBankType, with its own interface in
     * the SOAPAction. Returns the converted QueryAllCertificateTypeResult, or null when the body
     * lacks it.
     */
    public JDGServiceResponseBase QueryAllCertificateType() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "QueryAllCertificateType");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryAllCertificateTypeResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/ICertificateType/QueryAllCertificateType"
        );
    }

    /**
     * Same background pattern as QueryAllBankTypeAsync; no request is built until the task's
     * worker thread runs.
     */
    public AsyncTask QueryAllCertificateTypeAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryAllCertificateType();
                    }
                }
        );
    }

    /**
     * Sends filename and content as two string properties, in that order, and returns the
     * converted UploadResult. content travels inline as element text, so its whole value sits in
     * the request body and also in requestDump when logging is on.
     */
    public JDGServiceResponseBase Upload(final String filename, final String content) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "Upload");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property filename
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://www.carservice.example/soa/wcf";
                        __info.name = "filename";
                        __info.type = PropertyInfo.STRING_CLASS;
                        // A null argument becomes NullSkip, which ksoap2 leaves out of the
                        // serialized request instead of writing an empty or nil element. The same
                        // rule holds for every nullable argument in the operations below.
                        __info.setValue(filename != null ? filename : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property content
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://www.carservice.example/soa/wcf";
                        __info1.name = "content";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(content != null ? content : SoapPrimitive.NullSkip);
                        // Properties are serialized in addProperty order, so filename is written
                        // before content.
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "UploadResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/ICommen/Upload"
        );
    }

    /**
     * filename and content are captured as final locals; Strings are immutable, so the values sent
     * are exactly those passed here.
     */
    public AsyncTask UploadAsync(final String filename, final String content) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return Upload(filename, content);
                    }
                }
        );
    }

    /**
     * Asks for a check code for phone. checkcodeType is sent as a string-typed property, not as a
     * number, and the reply is read from GetCertificateCodeTextResult.
     */
    public JDGServiceResponseBase GetCertificateCodeText(final String phone, final CheckcodeType checkcodeType) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "GetCertificateCodeText");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property phone
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://www.carservice.example/soa/wcf";
                        __info.name = "phone";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(phone != null ? phone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property checkcodeType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://www.carservice.example/soa/wcf";
                        __info1.name = "checkcodeType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // The enum goes over the wire as checkcodeType.toString(). Any toString
                        // override in CheckcodeType therefore changes what the service receives;
                        // without one, it is the constant's declared name.
                        __info1.setValue(checkcodeType != null ? checkcodeType.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetCertificateCodeTextResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/ICommen/GetCertificateCodeText"
        );
    }

    /**
     * Both arguments are captured for the worker thread; phone is sent exactly as passed here.
     */
    public AsyncTask GetCertificateCodeTextAsync(final String phone, final CheckcodeType checkcodeType) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetCertificateCodeText(phone, checkcodeType);
                    }
                }
        );
    }

    /**
     * Same request shape as GetCertificateCodeText without the type argument: only phone is sent,
     * and null phone produces a request with no properties.
     */
    public JDGServiceResponseBase GetCertificateCodeImage(final String phone) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "GetCertificateCodeImage");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property phone
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://www.carservice.example/soa/wcf";
                        __info.name = "phone";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(phone != null ? phone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    // Converted from GetCertificateCodeImageResult; as with the text variant, the
                    // shape of the payload is whatever JDGServiceResponseBase's mapping reads.
                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetCertificateCodeImageResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/ICommen/GetCertificateCodeImage"
        );
    }

    /**
     * Wraps GetCertificateCodeImage; the result reaches callback.Completed, and a thrown exception
     * is stored in the same result object.
     */
    public AsyncTask GetCertificateCodeImageAsync(final String phone) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetCertificateCodeImage(phone);
                    }
                }
        );
    }

    /**
     * Parameterless lookup that returns the converted GetAreaResult, or null if the body has no
     * element by that name.
     */
    public JDGServiceResponseBase GetArea() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "GetArea");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetAreaResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/ICommen/GetArea"
        );
    }

    /**
     * Background variant of GetArea; several such calls made together are queued one after another
     * by executeAsync.
     */
    public AsyncTask GetAreaAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetArea();
                    }
                }
        );
    }

    /**
     * Uses its own namespace, shared with the other two weather calls, for the request element,
     * for both properties and for the SOAPAction prefix. These three must stay consistent with one
     * another if that namespace is ever edited.
     */
    public JDGServiceResponseBase GetRealWeatherByLngAndLat(final String lat, final String lng) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://tempuri.org/",
                                "GetRealWeatherByLngAndLat");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property lat
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://tempuri.org/";
                        // lat is written before lng, following the parameter order, even though
                        // the method name lists lng first; callers pass latitude as the first
                        // argument.
                        __info.name = "lat";
                        __info.type = PropertyInfo.STRING_CLASS;
                        // Coordinates travel as strings exactly as the caller formats them; no
                        // numeric parsing or rounding happens here.
                        __info.setValue(lat != null ? lat : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property lng
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://tempuri.org/";
                        __info1.name = "lng";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(lng != null ? lng : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetRealWeatherByLngAndLatResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://tempuri.org/IWeather/GetRealWeatherByLngAndLat"
        );
    }

    /**
     * Same argument order as the synchronous call: lat first, then lng.
     */
    public AsyncTask GetRealWeatherByLngAndLatAsync(final String lat, final String lng) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetRealWeatherByLngAndLat(lat, lng);
                    }
                }
        );
    }

    /**
     * Sends one areaCode string in the weather namespace and returns the converted
     * GetRealWeatherByAreaCodeResult.
     */
    public JDGServiceResponseBase GetRealWeatherByAreaCode(final String areaCode) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://tempuri.org/",
                                "GetRealWeatherByAreaCode");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property areaCode
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://tempuri.org/";
                        __info.name = "areaCode";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(areaCode != null ? areaCode : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetRealWeatherByAreaCodeResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://tempuri.org/IWeather/GetRealWeatherByAreaCode"
        );
    }

    /**
     * Background variant of GetRealWeatherByAreaCode.
     */
    public AsyncTask GetRealWeatherByAreaCodeAsync(final String areaCode) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetRealWeatherByAreaCode(areaCode);
                    }
                }
        );
    }

    /**
     * Sends areaCode plus a day count in the weather namespace. days is typed INTEGER_CLASS, so a
     * value of 3 is written as an integer element with text 3, and a null days leaves the element
     * out.
     */
    public JDGServiceResponseBase GetForeCastWeather(final String areaCode, final Integer days) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://tempuri.org/",
                                "GetForeCastWeather");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property areaCode
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://tempuri.org/";
                        __info.name = "areaCode";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(areaCode != null ? areaCode : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property days
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://tempuri.org/";
                        __info1.name = "days";
                        // Integer-typed here, unlike the numeric values elsewhere in this class
                        // that are sent as strings, such as Fill's amt.
                        __info1.type = PropertyInfo.INTEGER_CLASS;
                        __info1.setValue(days != null ? days : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetForeCastWeatherResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://tempuri.org/IWeather/GetForeCastWeather"
        );
    }

    /**
     * days is a boxed Integer, so callers can pass null to leave the element out of the request.
     */
    public AsyncTask GetForeCastWeatherAsync(final String areaCode, final Integer days) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetForeCastWeather(areaCode, days);
                    }
                }
        );
    }

    /**
     * Sends an order number, an amount and a version flag in the same namespace as
     * QueryAllBankType, and returns the converted PushOrderToUnionResult.
     */
    public JDGServiceResponseBase PushOrderToUnion(final String orderno, final BigDecimal amt, final Boolean isOldVersion) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://www.carservice.example/soa/wcf",
                                "PushOrderToUnion");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://www.carservice.example/soa/wcf";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property amt
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://www.carservice.example/soa/wcf";
                        __info1.name = "amt";
                        // The amount is declared as a string on the wire, not as a decimal type.
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // BigDecimal.toString keeps the scale, so 12.50 is sent as 12.50, not
                        // 12.5. A value with negative scale, such as new BigDecimal("1E+3"), comes
                        // out in exponent form as 1E+3.
                        __info1.setValue(amt != null ? amt.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property isOldVersion
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://www.carservice.example/soa/wcf";
                        __info2.name = "isOldVersion";
                        // Booleans are typed BOOLEAN_CLASS, and ksoap2 writes them as the text
                        // true or false.
                        __info2.type = PropertyInfo.BOOLEAN_CLASS;
                        __info2.setValue(isOldVersion != null ? isOldVersion : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "PushOrderToUnionResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://www.carservice.example/soa/wcf/IBankUnion/PushOrderToUnion"
        );
    }

    /**
     * amt is captured by reference; BigDecimal is immutable, so the amount sent is the one passed
     * here.
     */
    public AsyncTask PushOrderToUnionAsync(final String orderno, final BigDecimal amt, final Boolean isOldVersion) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return PushOrderToUnion(orderno, amt, isOldVersion);
                    }
                }
        );
    }

    /**
     * Sends phone and pwd as plain string properties in the main service namespace. pwd sits in
     * the body exactly as given, so it also appears in requestDump and in the log sink when
     * enableLogging is true.
     */
    public JDGServiceResponseBase StaffSetPassword(final String phone, final String pwd) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "StaffSetPassword");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property phone
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "phone";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(phone != null ? phone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property pwd
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "pwd";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(pwd != null ? pwd : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "StaffSetPasswordResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/StaffSetPassword"
        );
    }

    /**
     * Background variant of StaffSetPassword; the outcome arrives only through callback.Completed.
     */
    public AsyncTask StaffSetPasswordAsync(final String phone, final String pwd) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return StaffSetPassword(phone, pwd);
                    }
                }
        );
    }

    /**
     * Parameterless request in the main service namespace that returns the converted
     * QueryLongPromotionDescriptionResult.
     */
    public JDGServiceResponseBase QueryLongPromotionDescription() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryLongPromotionDescription");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryLongPromotionDescriptionResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryLongPromotionDescription"
        );
    }

    /**
     * Background variant of QueryLongPromotionDescription.
     */
    public AsyncTask QueryLongPromotionDescriptionAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryLongPromotionDescription();
                    }
                }
        );
    }

    /**
     * Same request shape as StaffSetPassword, phone then pwd, under its own operation name and
     * SOAPAction; pwd is likewise sent as given.
     */
    public JDGServiceResponseBase VipSetPassword(final String phone, final String pwd) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "VipSetPassword");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property phone
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "phone";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(phone != null ? phone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property pwd
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "pwd";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(pwd != null ? pwd : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "VipSetPasswordResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/VipSetPassword"
        );
    }

    /**
     * Background variant of VipSetPassword.
     */
    public AsyncTask VipSetPasswordAsync(final String phone, final String pwd) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return VipSetPassword(phone, pwd);
                    }
                }
        );
    }

    /**
     * Sends userid and titleDescription as strings and returns the converted
     * AddVipInvoiceTitleResult; a null titleDescription is omitted, not sent empty.
     */
    public JDGServiceResponseBase AddVipInvoiceTitle(final String userid, final String titleDescription) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "AddVipInvoiceTitle");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property titleDescription
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "titleDescription";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(titleDescription != null ? titleDescription : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "AddVipInvoiceTitleResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/AddVipInvoiceTitle"
        );
    }

    /**
     * Background variant of AddVipInvoiceTitle.
     */
    public AsyncTask AddVipInvoiceTitleAsync(final String userid, final String titleDescription) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return AddVipInvoiceTitle(userid, titleDescription);
                    }
                }
        );
    }

    /**
     * Parameterless request that returns the converted QueryConsumeCardResult.
     */
    public JDGServiceResponseBase QueryConsumeCard() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryConsumeCard");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryConsumeCardResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryConsumeCard"
        );
    }

    /**
     * Background variant of QueryConsumeCard.
     */
    public AsyncTask QueryConsumeCardAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryConsumeCard();
                    }
                }
        );
    }

    /**
     * Sends one complex JDGWorkSign object instead of primitive properties, and returns the
     * converted WashManSignResult.
     */
    public JDGServiceResponseBase WashManSign(final JDGWorkSign workSign) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Registers the namespace and the element name workSign against
                        // JDGWorkSign on this call's envelope only, so ksoap2 can serialize the
                        // object. new JDGWorkSign().getClass() gives the same class as
                        // JDGWorkSign.class, but it also constructs an instance each time.
                        __envelope.addMapping("http://api.carwash.example", "workSign", new JDGWorkSign().getClass());
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "WashManSign");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property workSign
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "workSign";
                        // The property type is the class itself, so the serializer writes the
                        // value as the registered complex type rather than as a primitive.
                        __info.type = JDGWorkSign.class;
                        __info.setValue(workSign != null ? workSign : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "WashManSignResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/WashManSign"
        );
    }

    /**
     * workSign is captured by reference and serialized only when the worker thread runs. Changes
     * made to the object after this method returns, but before the request is built, are therefore
     * sent too.
     */
    public AsyncTask WashManSignAsync(final JDGWorkSign workSign) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return WashManSign(workSign);
                    }
                }
        );
    }

    /**
     * Sends four properties in the order userid, orderno, orderStatus, summary, and returns the
     * converted ModifyOrderStatusResult.
     */
    public JDGServiceResponseBase ModifyOrderStatus(final String userid, final String orderno, final OrderStatus orderStatus, final String summary) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "ModifyOrderStatus");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property orderno
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "orderno";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property orderStatus
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "orderStatus";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        // OrderStatus is converted with toString(), so the text sent depends on
                        // any override in that enum.
                        __info2.setValue(orderStatus != null ? orderStatus.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        // Add the property summary
                        PropertyInfo __info3 = new PropertyInfo();
                        __info3.namespace = "http://api.carwash.example";
                        __info3.name = "summary";
                        __info3.type = PropertyInfo.STRING_CLASS;
                        __info3.setValue(summary != null ? summary : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info3);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "ModifyOrderStatusResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/ModifyOrderStatus"
        );
    }

    /**
     * All four arguments are captured for the worker thread; the OrderStatus constant is resolved
     * to text only then.
     */
    public AsyncTask ModifyOrderStatusAsync(final String userid, final String orderno, final OrderStatus orderStatus, final String summary) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return ModifyOrderStatus(userid, orderno, orderStatus, summary);
                    }
                }
        );
    }

    /**
     * Returns a Boolean instead of a response object and parses its result itself rather than
     * through getResult. typeCode and appFlg are sent as strings.
     */
    public Boolean LogDownApp(final String typeCode, final String appFlg) throws Exception {
        return (Boolean) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "LogDownApp");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property typeCode
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "typeCode";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(typeCode != null ? typeCode : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property appFlg
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "appFlg";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(appFlg != null ? appFlg : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        // Takes the body to be a SoapObject and reads the LogDownAppResult child
                        // from it by name.
                        Object obj = ((SoapObject) __result).getProperty("LogDownAppResult");
                        Boolean result = null;
                        // An exact class test, so only a plain SoapPrimitive is parsed. new
                        // Boolean(String) gives true only for the text true in any letter case:
                        // True or TRUE give true, while 1 or yes give false.
                        if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                            SoapPrimitive j = (SoapPrimitive) obj;
                            result = new Boolean(j.toString());
                        } else if (obj != null && obj instanceof Boolean) {
                            // A value the envelope already converted to Boolean is used as is; any
                            // other value type leaves result null.
                            result = (Boolean) obj;
                        }
                        return result;
                    }

                },
                "http://api.carwash.example/IWashCar/LogDownApp"
        );
    }

    /**
     * Completed receives a JDGOperationResult<Boolean>, whose Result can be null as well as true
     * or false.
     */
    public AsyncTask LogDownAppAsync(final String typeCode, final String appFlg) {
        return this.executeAsync(
                new IFunc<Boolean>() {
                    public Boolean Func() throws Exception {
                        return LogDownApp(typeCode, appFlg);
                    }
                }
        );
    }

    /**
     * Sends typeNo and parses CheckDownFromTypeIsValidResult with the same rules as LogDownApp. A
     * missing or unexpected value type therefore gives null, not false, so callers need to handle
     * three outcomes.
     */
    public Boolean CheckDownFromTypeIsValid(final String typeNo) throws Exception {
        return (Boolean) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "CheckDownFromTypeIsValid");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property typeNo
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "typeNo";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(typeNo != null ? typeNo : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object obj = ((SoapObject) __result).getProperty("CheckDownFromTypeIsValidResult");
                        Boolean result = null;
                        if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                            SoapPrimitive j = (SoapPrimitive) obj;
                            result = new Boolean(j.toString());
                        } else if (obj != null && obj instanceof Boolean) {
                            result = (Boolean) obj;
                        }
                        return result;
                    }

                },
                "http://api.carwash.example/IWashCar/CheckDownFromTypeIsValid"
        );
    }

    /**
     * Background variant of CheckDownFromTypeIsValid.
     */
    public AsyncTask CheckDownFromTypeIsValidAsync(final String typeNo) {
        return this.executeAsync(
                new IFunc<Boolean>() {
                    public Boolean Func() throws Exception {
                        return CheckDownFromTypeIsValid(typeNo);
                    }
                }
        );
    }

    /**
     * Sends vipid, bts and fileName as three string properties in that order. bts goes out as text
     * exactly as given, and no encoding of its content happens here.
     */
    public JDGServiceResponseBase UploadVipHeadImage(final String vipid, final String bts, final String fileName) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "UploadVipHeadImage");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property vipid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "vipid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(vipid != null ? vipid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property bts
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "bts";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // The whole bts string becomes element text in the request body, so its
                        // size sets the request size and also the size of requestDump when logging
                        // is on.
                        __info1.setValue(bts != null ? bts : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property fileName
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "fileName";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(fileName != null ? fileName : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "UploadVipHeadImageResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/UploadVipHeadImage"
        );
    }

    /**
     * Background variant of UploadVipHeadImage; the three strings are captured as passed here.
     */
    public AsyncTask UploadVipHeadImageAsync(final String vipid, final String bts, final String fileName) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return UploadVipHeadImage(vipid, bts, fileName);
                    }
                }
        );
    }

    /**
     * Sends appType and userType as toString text and returns the converted GetVersionResult.
     */
    public JDGServiceResponseBase GetVersion(final AppType appType, final UserType userType) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "GetVersion");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property appType
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "appType";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(appType != null ? appType.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // UserType goes through toString() here, while QueryMessage and the order
                        // queries send the same enum with name(). The two forms agree only as long
                        // as UserType does not override toString.
                        __info1.setValue(userType != null ? userType.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GetVersionResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/GetVersion"
        );
    }

    /**
     * Background variant of GetVersion.
     */
    public AsyncTask GetVersionAsync(final AppType appType, final UserType userType) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GetVersion(appType, userType);
                    }
                }
        );
    }

    /**
     * Sends one push-user object as a complex property named pushUser, and returns the converted
     * BindBaiduUUResult.
     */
    public JDGServiceResponseBase BindBaiduUU(final JDGBaiduPushUser pushUser) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Registers the mapping for pushUser on this call's envelope so that
                        // JDGBaiduPushUser can be serialized; a throwaway instance is created only
                        // to read its class.
                        __envelope.addMapping("http://api.carwash.example", "pushUser", new JDGBaiduPushUser().getClass());
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "BindBaiduUU");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property pushUser
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "pushUser";
                        __info.type = JDGBaiduPushUser.class;
                        __info.setValue(pushUser != null ? pushUser : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "BindBaiduUUResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/BindBaiduUU"
        );
    }

    /**
     * pushUser is captured by reference, so its state at the moment the worker thread serializes
     * it is what the service receives.
     */
    public AsyncTask BindBaiduUUAsync(final JDGBaiduPushUser pushUser) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return BindBaiduUU(pushUser);
                    }
                }
        );
    }

    /**
     * Returns nothing: ProcessResult discards the body, but execute still throws when the body is
     * a SoapFault, so a fault reaches the caller as an exception. It sends six properties;
     * userType and notifyType go as toString text and userCat as an integer element.
     */
    public void PushNotify(final String message, final BaiduPushUserType userType, final PushNotifyType notifyType, final String notifyValue, final String userid, final Integer userCat) throws Exception {
        this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "PushNotify");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property message
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "message";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(message != null ? message : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(userType != null ? userType.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property notifyType
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "notifyType";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(notifyType != null ? notifyType.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        // Add the property notifyValue
                        PropertyInfo __info3 = new PropertyInfo();
                        __info3.namespace = "http://api.carwash.example";
                        __info3.name = "notifyValue";
                        __info3.type = PropertyInfo.STRING_CLASS;
                        __info3.setValue(notifyValue != null ? notifyValue : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info3);

                        // Add the property userid
                        PropertyInfo __info4 = new PropertyInfo();
                        __info4.namespace = "http://api.carwash.example";
                        __info4.name = "userid";
                        __info4.type = PropertyInfo.STRING_CLASS;
                        __info4.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info4);

                        // Add the property userCat
                        PropertyInfo __info5 = new PropertyInfo();
                        __info5.namespace = "http://api.carwash.example";
                        __info5.name = "userCat";
                        __info5.type = PropertyInfo.INTEGER_CLASS;
                        // userCat is integer-typed, and a null userCat is left out of the request.
                        __info5.setValue(userCat != null ? userCat : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info5);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        // On success the body is ignored entirely.
                        Object result = null;
                        return result;
                    }

                },
                "http://api.carwash.example/IWashCar/PushNotify"
        );
    }

    /**
     * Completes with a JDGOperationResult<Void> whose Result is null in both outcomes, so only its
     * Exception field tells success from failure.
     */
    public AsyncTask PushNotifyAsync(final String message, final BaiduPushUserType userType, final PushNotifyType notifyType, final String notifyValue, final String userid, final Integer userCat) {
        return this.executeAsync(
                new IFunc<Void>() {
                    public Void Func() throws Exception {
                        PushNotify(message, userType, notifyType, notifyValue, userid, userCat);
                        // Void has no instances, so null is the only value this Func can return.
                        return null;
                    }
                }
        );
    }

    /**
     * Parameterless request that returns the converted QueryMainAdResult.
     */
    public JDGServiceResponseBase QueryMainAd() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryMainAd");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryMainAdResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryMainAd"
        );
    }

    /**
     * Background variant of QueryMainAd.
     */
    public AsyncTask QueryMainAdAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryMainAd();
                    }
                }
        );
    }

    /**
     * Parameterless request that returns the converted QueryWashManResult.
     */
    public JDGServiceResponseBase QueryWashMan() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryWashMan");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryWashManResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryWashMan"
        );
    }

    /**
     * Background variant of QueryWashMan.
     */
    public AsyncTask QueryWashManAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryWashMan();
                    }
                }
        );
    }

    /**
     * Sends one JDGVip object, mapped under the element name vip on this envelope, and returns the
     * converted VipRegistryResult.
     */
    public JDGServiceResponseBase VipRegistry(final JDGVip vip) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // The name given to addMapping matches the property name set below, so the
                        // registered type lines up with the element written for vip.
                        __envelope.addMapping("http://api.carwash.example", "vip", new JDGVip().getClass());
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "VipRegistry");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property vip
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "vip";
                        __info.type = JDGVip.class;
                        __info.setValue(vip != null ? vip : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "VipRegistryResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/VipRegistry"
        );
    }

    /**
     * vip is serialized on the worker thread, so edits made to it after this call can still reach
     * the request.
     */
    public AsyncTask VipRegistryAsync(final JDGVip vip) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return VipRegistry(vip);
                    }
                }
        );
    }

    /**
     * Sends userid and pwd as strings and returns the converted VipLoginResult.
     */
    public JDGServiceResponseBase VipLogin(final String userid, final String pwd) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "VipLogin");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property pwd
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "pwd";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // toString() on a String returns that same string, so pwd is sent
                        // unchanged, just as in StaffLogin.
                        __info1.setValue(pwd != null ? pwd.toString() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "VipLoginResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/VipLogin"
        );
    }

    /**
     * Background variant of VipLogin.
     */
    public AsyncTask VipLoginAsync(final String userid, final String pwd) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return VipLogin(userid, pwd);
                    }
                }
        );
    }

    /**
     * Sends userid as a string plus a JDGVipCar object mapped under the name car, and returns the
     * converted AddCarResult.
     */
    public JDGServiceResponseBase AddCar(final String userid, final JDGVipCar car) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // This mapping is registered before setOutputSoapObject, so it is in place
                        // before the request is built and serialized.
                        __envelope.addMapping("http://api.carwash.example", "car", new JDGVipCar().getClass());
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "AddCar");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property car
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "car";
                        __info1.type = JDGVipCar.class;
                        __info1.setValue(car != null ? car : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "AddCarResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/AddCar"
        );
    }

    /**
     * Background variant of AddCar; car is captured by reference.
     */
    public AsyncTask AddCarAsync(final String userid, final JDGVipCar car) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return AddCar(userid, car);
                    }
                }
        );
    }

    /**
     * Sends userid and returns the converted QueryAllCosumeItemResult; both the method and the
     * element name are spelled as the service expects them.
     */
    public JDGServiceResponseBase QueryAllCosumeItem(final String userid) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryAllCosumeItem");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryAllCosumeItemResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryAllCosumeItem"
        );
    }

    /**
     * Background variant of QueryAllCosumeItem.
     */
    public AsyncTask QueryAllCosumeItemAsync(final String userid) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryAllCosumeItem(userid);
                    }
                }
        );
    }

    /**
     * Sends userid and returns the converted QueryVipCarResult.
     */
    public JDGServiceResponseBase QueryVipCar(final String userid) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryVipCar");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryVipCarResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryVipCar"
        );
    }

    /**
     * Background variant of QueryVipCar.
     */
    public AsyncTask QueryVipCarAsync(final String userid) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryVipCar(userid);
                    }
                }
        );
    }

    /**
     * Parameterless request that returns the converted QueryCarTypeResult.
     */
    public JDGServiceResponseBase QueryCarType() throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryCarType");

                        __envelope.setOutputSoapObject(__soapReq);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryCarTypeResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryCarType"
        );
    }

    /**
     * Background variant of QueryCarType.
     */
    public AsyncTask QueryCarTypeAsync() {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryCarType();
                    }
                }
        );
    }

    /**
     * Sends userid and returns the converted QueryVipInvoiceTitleResult, which reads back what
     * AddVipInvoiceTitle stores.
     */
    public JDGServiceResponseBase QueryVipInvoiceTitle(final String userid) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryVipInvoiceTitle");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryVipInvoiceTitleResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryVipInvoiceTitle"
        );
    }

    /**
     * Background variant of QueryVipInvoiceTitle.
     */
    public AsyncTask QueryVipInvoiceTitleAsync(final String userid) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryVipInvoiceTitle(userid);
                    }
                }
        );
    }

    /**
     * Sends areaid as a string and returns the converted QueryAllPlaceResult.
     */
    public JDGServiceResponseBase QueryAllPlace(final String areaid) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryAllPlace");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property areaid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "areaid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(areaid != null ? areaid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryAllPlaceResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryAllPlace"
        );
    }

    /**
     * Background variant of QueryAllPlace.
     */
    public AsyncTask QueryAllPlaceAsync(final String areaid) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryAllPlace(areaid);
                    }
                }
        );
    }

    /**
     * Sends userid and returns the converted QueryHistoryPlaceResult.
     */
    public JDGServiceResponseBase QueryHistoryPlace(final String userid) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryHistoryPlace");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryHistoryPlaceResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryHistoryPlace"
        );
    }

    /**
     * Background variant of QueryHistoryPlace.
     */
    public AsyncTask QueryHistoryPlaceAsync(final String userid) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryHistoryPlace(userid);
                    }
                }
        );
    }

    /**
     * Sends baseId as a string and isLatest as a boolean element, and returns the converted
     * QueryCurrentConsultResult. A null isLatest leaves the flag out, so the service decides the
     * default.
     */
    public JDGServiceResponseBase QueryCurrentConsult(final String baseId, final Boolean isLatest) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryCurrentConsult");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property baseId
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "baseId";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(baseId != null ? baseId : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property isLatest
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "isLatest";
                        __info1.type = PropertyInfo.BOOLEAN_CLASS;
                        __info1.setValue(isLatest != null ? isLatest : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryCurrentConsultResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryCurrentConsult"
        );
    }

    /**
     * Background variant of QueryCurrentConsult.
     */
    public AsyncTask QueryCurrentConsultAsync(final String baseId, final Boolean isLatest) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryCurrentConsult(baseId, isLatest);
                    }
                }
        );
    }

    /**
     * Sends userid and userType and returns the converted QueryMessageResult.
     */
    public JDGServiceResponseBase QueryMessage(final String userid, final UserType userType) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryMessage");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // name() gives the declared constant name whatever toString returns, so
                        // the text sent here does not change with any override in UserType.
                        __info1.setValue(userType != null ? userType.name() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryMessageResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryMessage"
        );
    }

    /**
     * Background variant of QueryMessage.
     */
    public AsyncTask QueryMessageAsync(final String userid, final UserType userType) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryMessage(userid, userType);
                    }
                }
        );
    }

    public String AddBankAccount(String userid, String bankAccount) throws Exception {
        return null;
    }

    public AsyncTask AddBankAccountAsync(final String userid, final String bankAccount) {
        return this.executeAsync(
                new IFunc<String>() {
                    public String Func() throws Exception {
                        return AddBankAccount(userid, bankAccount);
                    }
                }
        );
    }

    public String QueryBankAccount(String userid) throws Exception {
        return null;
    }

    public AsyncTask QueryBankAccountAsync(final String userid) {
        return this.executeAsync(
                new IFunc<String>() {
                    public String Func() throws Exception {
                        return QueryBankAccount(userid);
                    }
                }
        );
    }

    /**
     * Sends orderno, userid, score and content, all as strings, in that order. score is sent as
     * text exactly as formatted, so for example 4.5 or 5 reach the service unchanged.
     */
    public JDGServiceResponseBase EvaluationService(final String orderno, final String userid, final String score, final String content) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "EvaluationService");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userid
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userid";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property score
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "score";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(score != null ? score : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        // Add the property content
                        PropertyInfo __info3 = new PropertyInfo();
                        __info3.namespace = "http://api.carwash.example";
                        __info3.name = "content";
                        __info3.type = PropertyInfo.STRING_CLASS;
                        __info3.setValue(content != null ? content : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info3);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "EvaluationServiceResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/EvaluationService"
        );
    }

    /**
     * Background variant of EvaluationService.
     */
    public AsyncTask EvaluationServiceAsync(final String orderno, final String userid, final String score, final String content) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return EvaluationService(orderno, userid, score, content);
                    }
                }
        );
    }

    /**
     * Sends userid and a state filter as strings and returns the converted QueryCouponResult; a
     * null state omits the filter element.
     */
    public JDGServiceResponseBase QueryCoupon(final String userid, final String state) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryCoupon");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property state
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "state";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(state != null ? state : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryCouponResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryCoupon"
        );
    }

    /**
     * Background variant of QueryCoupon.
     */
    public AsyncTask QueryCouponAsync(final String userid, final String state) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryCoupon(userid, state);
                    }
                }
        );
    }

    /**
     * Sends userid, couponNo and aimPhone as strings in that order and returns the converted
     * GiveCouponResult.
     */
    public JDGServiceResponseBase GiveCoupon(final String userid, final String couponNo, final String aimPhone) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "GiveCoupon");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property couponNo
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "couponNo";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(couponNo != null ? couponNo : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property aimPhone
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "aimPhone";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(aimPhone != null ? aimPhone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "GiveCouponResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/GiveCoupon"
        );
    }

    /**
     * Background variant of GiveCoupon.
     */
    public AsyncTask GiveCouponAsync(final String userid, final String couponNo, final String aimPhone) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return GiveCoupon(userid, couponNo, aimPhone);
                    }
                }
        );
    }

    /**
     * Sends userid and couponId and returns the converted DrawCouponResult. The identifier sent
     * here is named couponId, while GiveCoupon uses couponNo.
     */
    public JDGServiceResponseBase DrawCoupon(final String userid, final String couponId) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "DrawCoupon");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property couponId
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "couponId";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(couponId != null ? couponId : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "DrawCouponResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/DrawCoupon"
        );
    }

    /**
     * Background variant of DrawCoupon.
     */
    public AsyncTask DrawCouponAsync(final String userid, final String couponId) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return DrawCoupon(userid, couponId);
                    }
                }
        );
    }

    /**
     * Sends a JDGOrder object plus an isCalculateTotalPrice flag, and returns the converted
     * AddOrderResult.
     */
    public JDGServiceResponseBase AddOrder(final JDGOrder order, final Boolean isCalculateTotalPrice) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Maps order using the class literal directly, which has the same effect
                        // as the getClass() form used by the other complex-type calls, without
                        // constructing an instance.
                        __envelope.addMapping("http://api.carwash.example", "order", JDGOrder.class);
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "AddOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property order
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "order";
                        __info.type = JDGOrder.class;
                        __info.setValue(order != null ? order : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property isCalculateTotalPrice
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "isCalculateTotalPrice";
                        __info1.type = PropertyInfo.BOOLEAN_CLASS;
                        // The flag is a boxed Boolean, so null omits it instead of sending false.
                        __info1.setValue(isCalculateTotalPrice != null ? isCalculateTotalPrice : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "AddOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/AddOrder"
        );
    }

    /**
     * order is captured by reference and serialized on the worker thread.
     */
    public AsyncTask AddOrderAsync(final JDGOrder order, final Boolean isCalculateTotalPrice) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return AddOrder(order, isCalculateTotalPrice);
                    }
                }
        );
    }

    /**
     * Sends orderno, payType and invoiceTitle and returns the converted PayOrderResult.
     */
    public JDGServiceResponseBase PayOrder(final String orderno, final OrderPayType payType, final String invoiceTitle) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "PayOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property payType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "payType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        // payType is sent as name(), matching Fill but differing from the
                        // toString() form used for other enums.
                        __info1.setValue(payType != null ? payType.name() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property invoiceTitle
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "invoiceTitle";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(invoiceTitle != null ? invoiceTitle : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "PayOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/PayOrder"
        );
    }

    /**
     * Background variant of PayOrder.
     */
    public AsyncTask PayOrderAsync(final String orderno, final OrderPayType payType, final String invoiceTitle) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return PayOrder(orderno, payType, invoiceTitle);
                    }
                }
        );
    }

    /**
     * Variant of PayOrder that sends a JDGArrayOfOrderPay object in place of a single pay type,
     * under the separate operation name PayOrder1 and its own SOAPAction.
     */
    public JDGServiceResponseBase PayOrder1(final String orderno, final JDGArrayOfOrderPay orderPay, final String invoiceTitle) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "PayOrder1");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property orderPay
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "orderPay";
                        // Typed as the array class so the serializer writes orderPay as a complex
                        // value, not as text.
                        __info1.type = JDGArrayOfOrderPay.class;
                        __info1.setValue(orderPay != null ? orderPay : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property invoiceTitle
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "invoiceTitle";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(invoiceTitle != null ? invoiceTitle : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "PayOrder1Result", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/PayOrder1"
        );
    }

    /**
     * Background variant of PayOrder1; orderPay is captured by reference.
     */
    public AsyncTask PayOrder1Async(final String orderno, final JDGArrayOfOrderPay orderPay, final String invoiceTitle) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return PayOrder1(orderno, orderPay, invoiceTitle);
                    }
                }
        );
    }

    /**
     * Sends orderno alone and returns the converted CancelOrderResult.
     */
    public JDGServiceResponseBase CancelOrder(final String orderno) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "CancelOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "CancelOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/CancelOrder"
        );
    }

    /**
     * Background variant of CancelOrder.
     */
    public AsyncTask CancelOrderAsync(final String orderno) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return CancelOrder(orderno);
                    }
                }
        );
    }

    /**
     * Sends userid and orderno, in that order, and returns the converted QueryOneOrderResult.
     */
    public JDGServiceResponseBase QueryOneOrder(final String userid, final String orderno) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryOneOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property orderno
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "orderno";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryOneOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryOneOrder"
        );
    }

    /**
     * Background variant of QueryOneOrder.
     */
    public AsyncTask QueryOneOrderAsync(final String userid, final String orderno) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryOneOrder(userid, orderno);
                    }
                }
        );
    }

    /**
     * Sends userid and the userType name and returns the converted QueryCurrentOrderResult.
     */
    public JDGServiceResponseBase QueryCurrentOrder(final String userid, final UserType userType) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryCurrentOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userType
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userType";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(userType != null ? userType.name() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryCurrentOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryCurrentOrder"
        );
    }

    /**
     * Background variant of QueryCurrentOrder.
     */
    public AsyncTask QueryCurrentOrderAsync(final String userid, final UserType userType) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryCurrentOrder(userid, userType);
                    }
                }
        );
    }

    /**
     * Sends userid, datetime and the userType name. datetime is passed through as the caller
     * formatted it, since no date conversion happens here.
     */
    public JDGServiceResponseBase QueryHistoryOrder(final String userid, final String datetime, final UserType userType) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "QueryHistoryOrder");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property userid
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "userid";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property datetime
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "datetime";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(datetime != null ? datetime : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property userType
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "userType";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(userType != null ? userType.name() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "QueryHistoryOrderResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/QueryHistoryOrder"
        );
    }

    /**
     * Background variant of QueryHistoryOrder.
     */
    public AsyncTask QueryHistoryOrderAsync(final String userid, final String datetime, final UserType userType) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return QueryHistoryOrder(userid, datetime, userType);
                    }
                }
        );
    }

    /**
     * Sends seven properties in the order orderno, userid, vipPhone, amt, payType, invoiceTitle,
     * isOldVersion, and returns the converted FillResult. Any argument that is null is left out,
     * and the rest keep their relative order.
     */
    public JDGServiceResponseBase Fill(final String orderno, final String userid, final String vipPhone, final String amt, final OrderPayType payType, final String invoiceTitle, final Boolean isOldVersion) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "Fill");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property orderno
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "orderno";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(orderno != null ? orderno : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property userid
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "userid";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(userid != null ? userid : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        // Add the property vipPhone
                        PropertyInfo __info2 = new PropertyInfo();
                        __info2.namespace = "http://api.carwash.example";
                        __info2.name = "vipPhone";
                        __info2.type = PropertyInfo.STRING_CLASS;
                        __info2.setValue(vipPhone != null ? vipPhone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info2);

                        // Add the property amt
                        PropertyInfo __info3 = new PropertyInfo();
                        __info3.namespace = "http://api.carwash.example";
                        __info3.name = "amt";
                        __info3.type = PropertyInfo.STRING_CLASS;
                        // amt is already a String here and is sent verbatim, unlike
                        // PushOrderToUnion, which formats a BigDecimal.
                        __info3.setValue(amt != null ? amt : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info3);

                        // Add the property payType
                        PropertyInfo __info4 = new PropertyInfo();
                        __info4.namespace = "http://api.carwash.example";
                        __info4.name = "payType";
                        __info4.type = PropertyInfo.STRING_CLASS;
                        __info4.setValue(payType != null ? payType.name() : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info4);

                        // Add the property invoiceTitle
                        PropertyInfo __info5 = new PropertyInfo();
                        __info5.namespace = "http://api.carwash.example";
                        __info5.name = "invoiceTitle";
                        __info5.type = PropertyInfo.STRING_CLASS;
                        __info5.setValue(invoiceTitle != null ? invoiceTitle : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info5);

                        // Add the property isOldVersion
                        PropertyInfo __info6 = new PropertyInfo();
                        __info6.namespace = "http://api.carwash.example";
                        __info6.name = "isOldVersion";
                        __info6.type = PropertyInfo.BOOLEAN_CLASS;
                        __info6.setValue(isOldVersion != null ? isOldVersion : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info6);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "FillResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/Fill"
        );
    }

    /**
     * Background variant of Fill; all seven arguments are captured for the worker thread.
     */
    public AsyncTask FillAsync(final String orderno, final String userid, final String vipPhone, final String amt, final OrderPayType payType, final String invoiceTitle, final Boolean isOldVersion) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return Fill(orderno, userid, vipPhone, amt, payType, invoiceTitle, isOldVersion);
                    }
                }
        );
    }

    /**
     * Sends phone and pwd as plain strings and returns the converted StaffLoginResult.
     */
    public JDGServiceResponseBase StaffLogin(final String phone, final String pwd) throws Exception {
        return (JDGServiceResponseBase) this.execute(
                new JDGIWcfMethod() {
                    JDGExtendedSoapSerializationEnvelope __envelope;

                    public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                        __envelope = createEnvelope();
                        // Create SoapObject for request
                        SoapObject __soapReq = new SoapObject(
                                "http://api.carwash.example",
                                "StaffLogin");

                        __envelope.setOutputSoapObject(__soapReq);

                        // Add the property phone
                        PropertyInfo __info = new PropertyInfo();
                        __info.namespace = "http://api.carwash.example";
                        __info.name = "phone";
                        __info.type = PropertyInfo.STRING_CLASS;
                        __info.setValue(phone != null ? phone : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info);

                        // Add the property pwd
                        PropertyInfo __info1 = new PropertyInfo();
                        __info1.namespace = "http://api.carwash.example";
                        __info1.name = "pwd";
                        __info1.type = PropertyInfo.STRING_CLASS;
                        __info1.setValue(pwd != null ? pwd : SoapPrimitive.NullSkip);
                        __soapReq.addProperty(__info1);

                        return __envelope;
                    }

                    public Object ProcessResult(
                            JDGExtendedSoapSerializationEnvelope __envelope,
                            Object __result) throws Exception {
                        Object result = getResult(JDGServiceResponseBase.class, __result, "StaffLoginResult", __envelope);
                        return (JDGServiceResponseBase) result;
                    }

                },
                "http://api.carwash.example/IWashCar/StaffLogin"
        );
    }

    /**
     * Background variant of StaffLogin; the login outcome reaches callback.Completed.
     */
    public AsyncTask StaffLoginAsync(final String phone, final String pwd) {
        return this.executeAsync(
                new IFunc<JDGServiceResponseBase>() {
                    public JDGServiceResponseBase Func() throws Exception {
                        return StaffLogin(phone, pwd);
                    }
                }
        );
    }

    /**
     * Runs one operation end to end on the calling thread. Because it does network I/O, Android
     * rejects it on the main thread, which is why the Async variants exist. It returns whatever
     * ProcessResult produces, or throws for fault bodies and transport failures.
     */
    protected Object execute(JDGIWcfMethod wcfMethod, String methodName) throws Exception {
        // A new transport per call, so url, timeOut and the transport's state never carry over
        // between requests.
        Transport __httpTransport = this.createTransport();
        // Set before the send so the dumps are captured for this call.
        __httpTransport.debug = enableLogging;
        // The envelope is built before the try, so an exception while building it skips the
        // logging block.
        JDGExtendedSoapSerializationEnvelope __envelope = wcfMethod.CreateSoapEnvelope();
        try {
            // The returned header list is not used; the response is read from the envelope below.
            this.sendRequest(methodName, __envelope, __httpTransport);
        } finally {
            // Runs even when the send throws, for example on a timeout or an HTTP error, so the
            // failed request is still logged before the exception propagates.
            if (__httpTransport.debug) {
                // A dump can be null when the call stopped before that stage, such as before any
                // response arrived.
                if (__httpTransport.requestDump != null) {
                    Log.i("requestDump", __httpTransport.requestDump);
                    if (l != null) {
                        l.onLog("requestDump", __httpTransport.requestDump);
                    }
                }
                if (__httpTransport.responseDump != null) {
                    Log.i("responseDump", __httpTransport.responseDump);
                    if (l != null) {
                        l.onLog("responseDump", __httpTransport.responseDump);
                    }
                }
            }
        }
        // Holds the parsed response body that the transport call filled in.
        Object __retObj = __envelope.bodyIn;
        // A fault body is never passed to ProcessResult; it becomes an Exception, so callers see
        // service faults and transport errors through the same throws clause.
        if (__retObj instanceof SoapFault) {
            SoapFault __fault = (SoapFault) __retObj;
            Exception ex = convertToException(__fault, __envelope);
            throw ex;
        } else {
            // Success path: the operation object converts the body. Void operations return null
            // here.
            return wcfMethod.ProcessResult(__envelope, __retObj);
        }
    }

    /**
     * Wraps func in an AsyncTask, starts it immediately and returns the running task, which the
     * caller can cancel or query. Exceptions thrown by func never leave the worker thread; they go
     * into the JDGOperationResult handed to callback.Completed. Since API level 11, execute()
     * queues tasks on one shared serial executor, so several async calls made together run one at
     * a time.
     */
    protected <T> AsyncTask executeAsync(final IFunc<T> func) {
        return new AsyncTask<Void, Void, JDGOperationResult<T>>() {

            protected void onPreExecute() {
                // Main thread, before the worker thread starts.
                callback.Starting();
            }

            protected JDGOperationResult<T> doInBackground(Void... params) {
                // A fresh result object per run. Either Result or Exception gets set, except that
                // a func returning null leaves both fields null.
                JDGOperationResult<T> result = new JDGOperationResult<T>();
                try {
                    T j = func.Func();
                    result.Result = j;
                } catch (Exception ex) {
                    // The stack trace goes to standard error as well as into the result object.
                    ex.printStackTrace();
                    result.Exception = ex;
                }
                return result;
            }

            protected void onPostExecute(JDGOperationResult<T> result) {
                // Main thread, called for success and failure alike. A cancelled task skips this,
                // since AsyncTask calls onCancelled instead.
                callback.Completed(result);
            }
        }.execute();
    }

    /**
     * Turns a SOAP fault into a plain Exception whose message is the fault string. The fault code
     * and detail are not carried over, so callers can tell faults apart only by the message text.
     */
    Exception convertToException(SoapFault fault, JDGExtendedSoapSerializationEnvelope envelope) {
        Exception ex = new Exception(fault.faultstring);
        return ex;
    }

    /**
     * Two-step contract that execute relies on: CreateSoapEnvelope is called once before the send,
     * and ProcessResult is called once afterwards, only for a non-fault body and with the same
     * envelope. The implementations here are anonymous classes that capture each operation's
     * arguments.
     */
    interface JDGIWcfMethod {

        /**
         * Must set the output SoapObject and register any complex types the request uses, because
         * execute sends whatever this returns.
         */
        public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;

        /**
         * __result is envelope.bodyIn. The return value is what the public method casts to its
         * declared type, so returning a different type would fail that cast.
         */
        public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception;

    }
}
