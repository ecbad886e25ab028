/*
 * Client proxy for a SOAP web service, built on ksoap2. Each public operation packs its arguments
 * into a request envelope, posts it with a SOAP action, and unpacks a JDGServiceResponseBase from
 * the reply. Each operation hands an anonymous JDGIWcfMethod to execute, which creates a new
 * transport, sends the envelope, logs dumps when enableLogging is set, turns a SOAP fault into an
 * Exception, and otherwise calls the operation's ProcessResult; ProcessResult uses getResult to
 * find the named result element. The ...Async variants wrap the blocking call in an AsyncTask
 * through executeAsync and report to the JDGIServiceEvents callback. The url, timeout, headers and
 * logging flag are instance state that every call reads.
 */
package com.dorvevex.server;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;
import org.ksoap2.transport.Transport;

/**
 * Holds endpoint settings that all calls share; the operations never modify the fields, and each
 * call builds its own transport and envelope.
 */
public class JDGBasicHttpBinding_IWashCar1 {
	/**
	 * Default endpoint, used by the no-argument and callback-only constructors; the other
	 * constructors replace it, and createTransport parses it again on every call.
	 */
	String url = "http://open.carwash.example/soa/WashCarService.svc";
	/**
	 * Timeout in milliseconds handed to both transport types; the default of 60000 is sixty
	 * seconds.
	 */
	int timeOut = 60000;
	/**
	 * Optional listener. When it is non-null and logging is on, execute passes it the same request
	 * and response dumps that it writes to the Android log.
	 */
	public OnLog l;
	/**
	 * Receiver for the async lifecycle. executeAsync calls Starting and Completed on it without a
	 * null check, so a ...Async method needs an instance built with a non-null callback.
	 */
	JDGIServiceEvents callback;

	/**
	 * Leaves callback null, which suits only the blocking operations.
	 */
	public JDGBasicHttpBinding_IWashCar1() {
	}

	/**
	 * Keeps the default url and the sixty-second timeout.
	 */
	public JDGBasicHttpBinding_IWashCar1(JDGIServiceEvents callback) {
		this.callback = callback;
	}

	/**
	 * Replaces the endpoint but keeps the sixty-second timeout.
	 */
	public JDGBasicHttpBinding_IWashCar1(JDGIServiceEvents callback, String url) {
		this.callback = callback;
		this.url = url;
	}

	/**
	 * The third parameter becomes timeOut, in milliseconds.
	 */
	public JDGBasicHttpBinding_IWashCar1(JDGIServiceEvents callback, String url, int sotTimeOutMs) {
		this.callback = callback;
		this.url = url;
		this.timeOut = sotTimeOutMs;
	}

	/**
	 * Extra HTTP headers passed to every transport.call; stays null unless the caller assigns a
	 * list.
	 */
	public List<HeaderProperty> httpHeaders;
	/**
	 * execute copies this into transport.debug; when true the transport keeps request and response
	 * dumps, which execute then logs.
	 */
	public boolean enableLogging = false;
	/**
	 * Picks the transport from the URL scheme. For https, compared without regard to case, the URL
	 * is split into host, port and path for HttpsTransportSE. A URL without an explicit port
	 * reports -1 from getPort, so 443 is used. Any other scheme passes the whole URL string to
	 * HttpTransportSE. If the URL cannot be parsed, the exception is swallowed and null is
	 * returned.
	 */
	protected Transport createTransport() {
		Transport retTransport = null;
		try {
			URI uri = new URI(url);
			retTransport = uri.getScheme().equalsIgnoreCase("https")?
					new HttpsTransportSE(uri.getHost(), uri.getPort() == -1 ? 443 : uri.getPort(), uri.getPath(), timeOut)
					: new HttpTransportSE(url, timeOut);
		} catch (URISyntaxException e) {
		}

		return retTransport;
	}

	/**
	 * Every call gets a new SOAP 1.1 envelope, so mappings one operation adds do not carry over
	 * into the next request.
	 */
	protected JDGExtendedSoapSerializationEnvelope createEnvelope() {
		JDGExtendedSoapSerializationEnvelope envelope = new JDGExtendedSoapSerializationEnvelope(JDGExtendedSoapSerializationEnvelope.VER11);
		return envelope;
	}

	/**
	 * Performs the HTTP POST with the given SOAP action and the shared httpHeaders; ksoap2 parses
	 * the reply into envelope.bodyIn, which execute reads afterwards.
	 */
	protected List sendRequest(String methodName, JDGExtendedSoapSerializationEnvelope envelope, Transport transport) throws Exception {
		return transport.call(methodName, envelope, httpHeaders);
	}

	/**
	 * Finds the result element in the parsed body and deserializes it into destObj through the
	 * envelope. A primitive body counts only if its own name equals resultName. For an object
	 * body, a child named resultName comes first; otherwise the body itself is used if its name
	 * matches. For example, a body named AddPressResponse that holds an AddPressResult child
	 * passes that child to envelope.get. Any other shape, or a matching child whose value is null,
	 * gives null.
	 */
	Object getResult(Class destObj, Object source, String resultName, JDGExtendedSoapSerializationEnvelope __envelope) throws Exception {
		Object result = null;
		if (source instanceof SoapPrimitive) {
			SoapPrimitive soap = (SoapPrimitive) source;
			if (soap.getName().equals(resultName)) {
				result = __envelope.get(source, destObj);
			}
		} else {
			// Anything that is not a SoapPrimitive is treated as a SoapObject; any other type
			// fails this cast with ClassCastException.
			SoapObject soap = (SoapObject) source;
			if (soap.hasProperty(resultName)) {
				Object j = soap.getProperty(resultName);
				if (j != null) {
					result = __envelope.get(j, destObj);
				}
			} else if (soap.getName().equals(resultName)) {
				result = __envelope.get(source, destObj);
			}
		}

		return result;
	}

	/**
	 * Sends one JDGPress as the AddPress operation; a null argument is allowed and leaves the
	 * element out of the request.
	 */
	public JDGServiceResponseBase AddPress(JDGPress pres) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				// Registers JDGPress under element name pres in this operation's namespace, so the
				// envelope can write the complex argument and map that element back to the class.
				__envelope.addMapping("http://www.carwash.example/soa/wcf", "pres", new JDGPress().getClass());
				// The request element carries the operation name; the server reads the arguments
				// as its children.
				SoapObject __soapReq = new SoapObject("http://www.carwash.example/soa/wcf", "AddPress");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo presInfo = new PropertyInfo();
				presInfo.namespace = "http://www.carwash.example/soa/wcf";
				presInfo.name = "pres";
				presInfo.type = JDGPress.class;
				// A null argument becomes ksoap2's NullSkip marker, which the serializer leaves
				// out, so no pres element is written; every argument below follows the same
				// pattern.
				presInfo.setValue((pres!=null)?pres:SoapPrimitive.NullSkip);
				__soapReq.addProperty(presInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				// Searches the response for AddPressResult and casts it; a missing result returns
				// null rather than throwing.
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "AddPressResult", __envelope);
			}
		},
		"http://www.carwash.example/soa/wcf/IFriendsCircle/AddPress");
	}

	public AsyncTask AddPressAsync(final JDGPress pres) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return AddPress(pres);
			}
		});
	}

	/**
	 * Arguments are written in the order they are added: userid, direction, baseId, isLatest.
	 */
	public JDGServiceResponseBase QueryFriends(String userid, JDGEnums.FocusFriendDirection direction, String baseId, Boolean isLatest) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://www.carwash.example/soa/wcf", "QueryFriends");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo useridInfo = new PropertyInfo();
				useridInfo.namespace = "http://www.carwash.example/soa/wcf";
				useridInfo.name = "userid";
				useridInfo.type = PropertyInfo.STRING_CLASS;
				useridInfo.setValue((userid!=null)?userid:SoapPrimitive.NullSkip);
				__soapReq.addProperty(useridInfo);
				PropertyInfo directionInfo = new PropertyInfo();
				directionInfo.namespace = "http://www.carwash.example/soa/wcf";
				directionInfo.name = "direction";
				directionInfo.type = PropertyInfo.STRING_CLASS;
				// The enum is sent as the string from its toString(), so the server must accept
				// that text.
				directionInfo.setValue((direction!=null)?direction.toString():SoapPrimitive.NullSkip);
				__soapReq.addProperty(directionInfo);
				PropertyInfo baseIdInfo = new PropertyInfo();
				baseIdInfo.namespace = "http://www.carwash.example/soa/wcf";
				baseIdInfo.name = "baseId";
				baseIdInfo.type = PropertyInfo.STRING_CLASS;
				baseIdInfo.setValue((baseId!=null)?baseId:SoapPrimitive.NullSkip);
				__soapReq.addProperty(baseIdInfo);
				PropertyInfo isLatestInfo = new PropertyInfo();
				isLatestInfo.namespace = "http://www.carwash.example/soa/wcf";
				isLatestInfo.name = "isLatest";
				// The Boolean type lets ksoap2 write the value as a boolean; null is dropped like
				// the other arguments.
				isLatestInfo.type = PropertyInfo.BOOLEAN_CLASS;
				isLatestInfo.setValue((isLatest!=null)?isLatest:SoapPrimitive.NullSkip);
				__soapReq.addProperty(isLatestInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryFriendsResult", __envelope);
			}
		},
		"http://www.carwash.example/soa/wcf/IFriendsCircle/QueryFriends");
	}

	/**
	 * The parameters are final so the anonymous function can capture them and use them on the
	 * background thread.
	 */
	public AsyncTask QueryFriendsAsync(final String userid, final JDGEnums.FocusFriendDirection direction, final String baseId, final Boolean isLatest) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryFriends(userid, direction, baseId, isLatest);
			}
		});
	}

	/**
	 * Takes a single string argument, id, which is left out of the request when null.
	 */
	public JDGServiceResponseBase RemovePress(String id) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://www.carwash.example/soa/wcf", "RemovePress");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo idInfo = new PropertyInfo();
				idInfo.namespace = "http://www.carwash.example/soa/wcf";
				idInfo.name = "id";
				idInfo.type = PropertyInfo.STRING_CLASS;
				idInfo.setValue((id!=null)?id:SoapPrimitive.NullSkip);
				__soapReq.addProperty(idInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "RemovePressResult", __envelope);
			}
		},
		"http://www.carwash.example/soa/wcf/IFriendsCircle/RemovePress");
	}

	/**
	 * Background wrapper around RemovePress that reports through the callback.
	 */
	public AsyncTask RemovePressAsync(final String id) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return RemovePress(id);
			}
		});
	}

	/**
	 * Takes five arguments, two of them enums; both enums are sent as their toString() text.
	 */
	public JDGServiceResponseBase QueryPress(String id, JDGEnums.ExchangeType exchangeType, JDGEnums.FocusFriendDirection direction, String baseId, Boolean isLatest) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://www.carwash.example/soa/wcf", "QueryPress");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo idInfo = new PropertyInfo();
				idInfo.namespace = "http://www.carwash.example/soa/wcf";
				idInfo.name = "id";
				idInfo.type = PropertyInfo.STRING_CLASS;
				idInfo.setValue((id!=null)?id:SoapPrimitive.NullSkip);
				__soapReq.addProperty(idInfo);
				PropertyInfo exchangeTypeInfo = new PropertyInfo();
				exchangeTypeInfo.namespace = "http://www.carwash.example/soa/wcf";
				exchangeTypeInfo.name = "exchangeType";
				exchangeTypeInfo.type = PropertyInfo.STRING_CLASS;
				exchangeTypeInfo.setValue((exchangeType!=null)?exchangeType.toString():SoapPrimitive.NullSkip);
				__soapReq.addProperty(exchangeTypeInfo);
				PropertyInfo directionInfo = new PropertyInfo();
				directionInfo.namespace = "http://www.carwash.example/soa/wcf";
				directionInfo.name = "direction";
				directionInfo.type = PropertyInfo.STRING_CLASS;
				directionInfo.setValue((direction!=null)?direction.toString():SoapPrimitive.NullSkip);
				__soapReq.addProperty(directionInfo);
				PropertyInfo baseIdInfo = new PropertyInfo();
				baseIdInfo.namespace = "http://www.carwash.example/soa/wcf";
				baseIdInfo.name = "baseId";
				baseIdInfo.type = PropertyInfo.STRING_CLASS;
				baseIdInfo.setValue((baseId!=null)?baseId:SoapPrimitive.NullSkip);
				__soapReq.addProperty(baseIdInfo);
				PropertyInfo isLatestInfo = new PropertyInfo();
				isLatestInfo.namespace = "http://www.carwash.example/soa/wcf";
				isLatestInfo.name = "isLatest";
				isLatestInfo.type = PropertyInfo.BOOLEAN_CLASS;
				isLatestInfo.setValue((isLatest!=null)?isLatest:SoapPrimitive.NullSkip);
				__soapReq.addProperty(isLatestInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryPressResult", __envelope);
			}
		},
		"http://www.carwash.example/soa/wcf/IFriendsCircle/QueryPress");
	}

	/**
	 * Background wrapper for QueryPress with the same five arguments.
	 */
	public AsyncTask QueryPressAsync(final String id, final JDGEnums.ExchangeType exchangeType, final JDGEnums.FocusFriendDirection direction, final String baseId, final Boolean isLatest) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryPress(id, exchangeType, direction, baseId, isLatest);
			}
		});
	}

	/**
	 * Takes no arguments, so the request body is just the empty QueryCarBrand element in the
	 * namespace of the IWashCar1 operations.
	 */
	public JDGServiceResponseBase QueryCarBrand() throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryCarBrand");
				__envelope.setOutputSoapObject(__soapReq);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryCarBrandResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryCarBrand");
	}

	/**
	 * Background wrapper for QueryCarBrand.
	 */
	public AsyncTask QueryCarBrandAsync() {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryCarBrand();
			}
		});
	}

	/**
	 * Queries by brand name; a null brandName sends the request with no brandName element.
	 */
	public JDGServiceResponseBase QueryCarSeries(String brandName) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryCarSeries");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo brandNameInfo = new PropertyInfo();
				brandNameInfo.namespace = "http://open.carwash.example";
				brandNameInfo.name = "brandName";
				brandNameInfo.type = PropertyInfo.STRING_CLASS;
				brandNameInfo.setValue((brandName!=null)?brandName:SoapPrimitive.NullSkip);
				__soapReq.addProperty(brandNameInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryCarSeriesResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryCarSeries");
	}

	/**
	 * Background wrapper for QueryCarSeries.
	 */
	public AsyncTask QueryCarSeriesAsync(final String brandName) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryCarSeries(brandName);
			}
		});
	}

	/**
	 * Passes a complex argument, like AddPress, but in the IWashCar1 namespace.
	 */
	public JDGServiceResponseBase AddFeedback(JDGFeedBack feedback) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				// Maps JDGFeedBack under element name feedback; the new instance serves only to
				// supply its class.
				__envelope.addMapping("http://open.carwash.example", "feedback", new JDGFeedBack().getClass());
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "AddFeedback");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo feedbackInfo = new PropertyInfo();
				feedbackInfo.namespace = "http://open.carwash.example";
				feedbackInfo.name = "feedback";
				feedbackInfo.type = JDGFeedBack.class;
				feedbackInfo.setValue((feedback!=null)?feedback:SoapPrimitive.NullSkip);
				__soapReq.addProperty(feedbackInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "AddFeedbackResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/AddFeedback");
	}

	public AsyncTask AddFeedbackAsync(final JDGFeedBack feedback) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return AddFeedback(feedback);
			}
		});
	}

	/**
	 * A no-argument query with the same shape as QueryCarBrand.
	 */
	public JDGServiceResponseBase QueryCarColor() throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryCarColor");
				__envelope.setOutputSoapObject(__soapReq);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryCarColorResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryCarColor");
	}

	/**
	 * Background wrapper for QueryCarColor.
	 */
	public AsyncTask QueryCarColorAsync() {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryCarColor();
			}
		});
	}

	/**
	 * userID and carNumber are plain strings; each is left out on its own when null.
	 */
	public JDGServiceResponseBase RemoveCar(String userID, String carNumber) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "RemoveCar");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo userIDInfo = new PropertyInfo();
				userIDInfo.namespace = "http://open.carwash.example";
				userIDInfo.name = "userID";
				userIDInfo.type = PropertyInfo.STRING_CLASS;
				userIDInfo.setValue((userID!=null)?userID:SoapPrimitive.NullSkip);
				__soapReq.addProperty(userIDInfo);
				PropertyInfo carNumberInfo = new PropertyInfo();
				carNumberInfo.namespace = "http://open.carwash.example";
				carNumberInfo.name = "carNumber";
				carNumberInfo.type = PropertyInfo.STRING_CLASS;
				carNumberInfo.setValue((carNumber!=null)?carNumber:SoapPrimitive.NullSkip);
				__soapReq.addProperty(carNumberInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "RemoveCarResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/RemoveCar");
	}

	/**
	 * Background wrapper for RemoveCar.
	 */
	public AsyncTask RemoveCarAsync(final String userID, final String carNumber) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return RemoveCar(userID, carNumber);
			}
		});
	}

	/**
	 * Takes one string argument, placeId.
	 */
	public JDGServiceResponseBase QueryParkingLevel(String placeId) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryParkingLevel");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo placeIdInfo = new PropertyInfo();
				placeIdInfo.namespace = "http://open.carwash.example";
				placeIdInfo.name = "placeId";
				placeIdInfo.type = PropertyInfo.STRING_CLASS;
				placeIdInfo.setValue((placeId!=null)?placeId:SoapPrimitive.NullSkip);
				__soapReq.addProperty(placeIdInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryParkingLevelResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryParkingLevel");
	}

	/**
	 * Background wrapper for QueryParkingLevel.
	 */
	public AsyncTask QueryParkingLevelAsync(final String placeId) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryParkingLevel(placeId);
			}
		});
	}

	/**
	 * Passes another complex argument; here the mapping uses the class literal directly.
	 */
	public JDGServiceResponseBase AddVipPotensial(JDGVipPotensial vipp) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				__envelope.addMapping("http://open.carwash.example", "vipp", JDGVipPotensial.class);
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "AddVipPotensial");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo vippInfo = new PropertyInfo();
				vippInfo.namespace = "http://open.carwash.example";
				vippInfo.name = "vipp";
				vippInfo.type = JDGVipPotensial.class;
				vippInfo.setValue((vipp!=null)?vipp:SoapPrimitive.NullSkip);
				__soapReq.addProperty(vippInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "AddVipPotensialResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/AddVipPotensial");
	}

	/**
	 * Background wrapper for AddVipPotensial.
	 */
	public AsyncTask AddVipPotensialAsync(final JDGVipPotensial vipp) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return AddVipPotensial(vipp);
			}
		});
	}

	/**
	 * Sends the same baseId and isLatest pair as QueryFriends and QueryPress, preceded by staffID
	 * and carNumber.
	 */
	public JDGServiceResponseBase QueryVipPotensial(String staffID, String carNumber, String baseId, Boolean isLatest) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryVipPotensial");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo staffIDInfo = new PropertyInfo();
				staffIDInfo.namespace = "http://open.carwash.example";
				staffIDInfo.name = "staffID";
				staffIDInfo.type = PropertyInfo.STRING_CLASS;
				staffIDInfo.setValue((staffID!=null)?staffID:SoapPrimitive.NullSkip);
				__soapReq.addProperty(staffIDInfo);
				PropertyInfo carNumberInfo = new PropertyInfo();
				carNumberInfo.namespace = "http://open.carwash.example";
				carNumberInfo.name = "carNumber";
				carNumberInfo.type = PropertyInfo.STRING_CLASS;
				carNumberInfo.setValue((carNumber!=null)?carNumber:SoapPrimitive.NullSkip);
				__soapReq.addProperty(carNumberInfo);
				PropertyInfo baseIdInfo = new PropertyInfo();
				baseIdInfo.namespace = "http://open.carwash.example";
				baseIdInfo.name = "baseId";
				baseIdInfo.type = PropertyInfo.STRING_CLASS;
				baseIdInfo.setValue((baseId!=null)?baseId:SoapPrimitive.NullSkip);
				__soapReq.addProperty(baseIdInfo);
				PropertyInfo isLatestInfo = new PropertyInfo();
				isLatestInfo.namespace = "http://open.carwash.example";
				isLatestInfo.name = "isLatest";
				isLatestInfo.type = PropertyInfo.BOOLEAN_CLASS;
				isLatestInfo.setValue((isLatest!=null)?isLatest:SoapPrimitive.NullSkip);
				__soapReq.addProperty(isLatestInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryVipPotensialResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryVipPotensial");
	}

	/**
	 * Background wrapper for QueryVipPotensial.
	 */
	public AsyncTask QueryVipPotensialAsync(final String staffID, final String carNumber, final String baseId, final Boolean isLatest) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryVipPotensial(staffID, carNumber, baseId, isLatest);
			}
		});
	}

	/**
	 * A no-argument query.
	 */
	public JDGServiceResponseBase QueryGift() throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryGift");
				__envelope.setOutputSoapObject(__soapReq);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryGiftResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryGift");
	}

	/**
	 * Background wrapper for QueryGift.
	 */
	public AsyncTask QueryGiftAsync() {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryGift();
			}
		});
	}

	/**
	 * Takes two strings and an enum for the BindPhone operation.
	 */
	public JDGServiceResponseBase BindPhone(String userID, String newPhone, JDGEnums.UserType usertype) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "BindPhone");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo userIDInfo = new PropertyInfo();
				userIDInfo.namespace = "http://open.carwash.example";
				userIDInfo.name = "userID";
				userIDInfo.type = PropertyInfo.STRING_CLASS;
				userIDInfo.setValue((userID!=null)?userID:SoapPrimitive.NullSkip);
				__soapReq.addProperty(userIDInfo);
				PropertyInfo newPhoneInfo = new PropertyInfo();
				newPhoneInfo.namespace = "http://open.carwash.example";
				newPhoneInfo.name = "newPhone";
				newPhoneInfo.type = PropertyInfo.STRING_CLASS;
				newPhoneInfo.setValue((newPhone!=null)?newPhone:SoapPrimitive.NullSkip);
				__soapReq.addProperty(newPhoneInfo);
				PropertyInfo usertypeInfo = new PropertyInfo();
				usertypeInfo.namespace = "http://open.carwash.example";
				usertypeInfo.name = "usertype";
				usertypeInfo.type = PropertyInfo.STRING_CLASS;
				// This enum is sent through name(), so the text is the constant's declared
				// identifier whatever toString() returns.
				usertypeInfo.setValue((usertype!=null)?usertype.name():SoapPrimitive.NullSkip);
				__soapReq.addProperty(usertypeInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "BindPhoneResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/BindPhone");
	}

	/**
	 * Background wrapper for BindPhone.
	 */
	public AsyncTask BindPhoneAsync(final String userID, final String newPhone, final JDGEnums.UserType usertype) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return BindPhone(userID, newPhone, usertype);
			}
		});
	}

	/**
	 * date is passed through as a string; no format is checked on the client.
	 */
	public JDGServiceResponseBase QueryUnusualCheckDetail(String userID, String date) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "QueryUnusualCheckDetail");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo userIDInfo = new PropertyInfo();
				userIDInfo.namespace = "http://open.carwash.example";
				userIDInfo.name = "userID";
				userIDInfo.type = PropertyInfo.STRING_CLASS;
				userIDInfo.setValue((userID!=null)?userID:SoapPrimitive.NullSkip);
				__soapReq.addProperty(userIDInfo);
				PropertyInfo dateInfo = new PropertyInfo();
				dateInfo.namespace = "http://open.carwash.example";
				dateInfo.name = "date";
				dateInfo.type = PropertyInfo.STRING_CLASS;
				dateInfo.setValue((date!=null)?date:SoapPrimitive.NullSkip);
				__soapReq.addProperty(dateInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "QueryUnusualCheckDetailResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/QueryUnusualCheckDetail");
	}

	/**
	 * Background wrapper for QueryUnusualCheckDetail.
	 */
	public AsyncTask QueryUnusualCheckDetailAsync(final String userID, final String date) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return QueryUnusualCheckDetail(userID, date);
			}
		});
	}

	/**
	 * amt is sent as a string, so the client does no numeric conversion or range check; fillType
	 * is sent through name().
	 */
	public JDGServiceResponseBase StaffAirFill(String userID, String vipPhone, String amt, JDGEnums.FillType fillType) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				SoapObject __soapReq = new SoapObject("http://open.carwash.example", "StaffAirFill");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo userIDInfo = new PropertyInfo();
				userIDInfo.namespace = "http://open.carwash.example";
				userIDInfo.name = "userID";
				userIDInfo.type = PropertyInfo.STRING_CLASS;
				userIDInfo.setValue((userID!=null)?userID:SoapPrimitive.NullSkip);
				__soapReq.addProperty(userIDInfo);
				PropertyInfo vipPhoneInfo = new PropertyInfo();
				vipPhoneInfo.namespace = "http://open.carwash.example";
				vipPhoneInfo.name = "vipPhone";
				vipPhoneInfo.type = PropertyInfo.STRING_CLASS;
				vipPhoneInfo.setValue((vipPhone!=null)?vipPhone:SoapPrimitive.NullSkip);
				__soapReq.addProperty(vipPhoneInfo);
				PropertyInfo amtInfo = new PropertyInfo();
				amtInfo.namespace = "http://open.carwash.example";
				amtInfo.name = "amt";
				amtInfo.type = PropertyInfo.STRING_CLASS;
				amtInfo.setValue((amt!=null)?amt:SoapPrimitive.NullSkip);
				__soapReq.addProperty(amtInfo);
				PropertyInfo fillTypeInfo = new PropertyInfo();
				fillTypeInfo.namespace = "http://open.carwash.example";
				fillTypeInfo.name = "fillType";
				fillTypeInfo.type = PropertyInfo.STRING_CLASS;
				fillTypeInfo.setValue((fillType!=null)?fillType.name():SoapPrimitive.NullSkip);
				__soapReq.addProperty(fillTypeInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "StaffAirFillResult", __envelope);
			}
		},
		"http://open.carwash.example/IWashCar1/StaffAirFill");
	}

	/**
	 * Passes a complex argument in the IFriendsCircle namespace, mapped under element name getui.
	 */
	public JDGServiceResponseBase BindGetui(JDGGetuiBindUser getui) throws Exception {
		return (JDGServiceResponseBase) execute(new JDGIWcfMethod() {
			@Override
			public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				JDGExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				__envelope.addMapping("http://www.carwash.example/soa/wcf", "getui", new JDGGetuiBindUser().getClass());
				SoapObject __soapReq = new SoapObject("http://www.carwash.example/soa/wcf", "BindGetui");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo getuiInfo = new PropertyInfo();
				getuiInfo.namespace = "http://www.carwash.example/soa/wcf";
				getuiInfo.name = "getui";
				getuiInfo.type = JDGGetuiBindUser.class;
				getuiInfo.setValue((getui!=null)?getui:SoapPrimitive.NullSkip);
				__soapReq.addProperty(getuiInfo);
				return __envelope;
			}

			@Override
			public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
				return (JDGServiceResponseBase) getResult(JDGServiceResponseBase.class, __result, "BindGetuiResult", __envelope);
			}
		},
		"http://www.carwash.example/soa/wcf/IFriendsCircle/BindGetui");
	}

	/**
	 * Unlike the other wrappers, this one declares the full generic AsyncTask type, so callers get
	 * a typed JDGOperationResult<JDGServiceResponseBase> without a cast.
	 */
	public AsyncTask<Void, Void, JDGOperationResult<JDGServiceResponseBase>> BindGetuiAsync(final JDGGetuiBindUser getui) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return BindGetui(getui);
			}
		});
	}

	/**
	 * Background wrapper for StaffAirFill.
	 */
	public AsyncTask StaffAirFillAsync(final String userID, final String vipPhone, final String amt, final JDGEnums.FillType fillType) {
		return executeAsync(new JDGFunctions.IFunc<JDGServiceResponseBase>() {
			@Override
			public JDGServiceResponseBase Func() throws Exception {
				return StaffAirFill(userID, vipPhone, amt, fillType);
			}
		});
	}

	/**
	 * Shared send path, run in this order: a new transport from the current url, debug set from
	 * enableLogging, the envelope built by the operation, then the POST. The finally block logs
	 * the dumps whether the call succeeded or threw, so a failed request can still be inspected.
	 * Only after a normal return is bodyIn examined: a SoapFault becomes a thrown Exception, and
	 * anything else goes to the operation's ProcessResult.
	 */
	protected Object execute(JDGIWcfMethod wcfMethod, String soapAction) throws Exception {
		Transport __httpTransport = createTransport();
		// Must be set before sending, because the transport records dumps only while debug is
		// true.
		__httpTransport.debug = enableLogging;
		JDGExtendedSoapSerializationEnvelope __envelope = wcfMethod.CreateSoapEnvelope();
		try {
			sendRequest(soapAction, __envelope, __httpTransport);
		} finally {
			// Each dump is checked for null separately, since either one may be absent.
			if (__httpTransport.debug) {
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

		// bodyIn holds the parsed SOAP body that the call stored in the envelope.
		Object __retObj = __envelope.bodyIn;
		if (__retObj instanceof SoapFault) {
			SoapFault fault = (SoapFault) __retObj;
			throw convertToException(fault, __envelope);
		} else {
			return wcfMethod.ProcessResult(__envelope, __retObj);
		}
	}

	/**
	 * Wraps a blocking call in an AsyncTask that is started before it is returned. onPreExecute
	 * runs Starting on the UI thread, doInBackground makes the call off that thread, and
	 * onPostExecute hands the JDGOperationResult to Completed back on the UI thread.
	 * AsyncTask.execute must be invoked on the main thread, so the same holds for every ...Async
	 * method.
	 */
	protected <T> AsyncTask executeAsync(final JDGFunctions.IFunc<T> func) {
		return new AsyncTask<Void, Void, JDGOperationResult<T>>() {

			@Override
			protected void onPreExecute() {
				callback.Starting();
			}

			@Override
			protected JDGOperationResult<T> doInBackground(Void... params) {
				// Any Exception from the call, including a converted SOAP fault, is caught and
				// stored in result.Exception. Completed then sees either a Result or an Exception;
				// a call that returns null leaves both null. Throwables that are not Exceptions
				// are not caught here.
				JDGOperationResult<T> result = new JDGOperationResult<T>();
				try {
					result.Result = func.Func();
				} catch (Exception ex) {
					ex.printStackTrace();
					result.Exception = ex;
				}
				return result;
			}

			@Override
			protected void onPostExecute(JDGOperationResult<T> result) {
				callback.Completed(result);
			}
		}.execute();
	}

	/**
	 * Keeps only faultstring as the message; the fault code and detail are not carried over, and
	 * the envelope argument is not read.
	 */
	Exception convertToException(SoapFault fault, JDGExtendedSoapSerializationEnvelope envelope) {
		return new Exception(fault.faultstring);
	}

	/**
	 * Each operation implements this pair: CreateSoapEnvelope builds the request before sending,
	 * and ProcessResult turns the parsed body into the return value after a reply that is not a
	 * fault.
	 */
	interface JDGIWcfMethod {
		public JDGExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;

		public Object ProcessResult(JDGExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception;
	}

}
