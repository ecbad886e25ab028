// Stand-in for the car-wash web service (both SOAP endpoints), the update check and the weather API: a small in-memory server for running and testing the app on this machine.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The seed data (washdata.txt) and the in-memory state behind the 37 SOAP operations the app calls.
 * Dates on the wire are the wall clock of this machine's zone written as yyyy-MM-dd'T'HH:mm:ss with no
 * offset: the client reads them as UTC and shifts them back (TimeUtil), so it shows the same wall clock.
 */
class WashService {
	static final String NS_C = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen";
	static final String NS_W = "http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar";
	static final String NS_ARR = "http://schemas.microsoft.com/2003/10/Serialization/Arrays";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final String[] STATUS = {"预约中", "已接单", "进行中", "已完成"};

	/** A business refusal: the reply carries IsSuccess=false and this Message. */
	static class Refuse extends Exception {
		Refuse(String m) { super(m); }
	}

	/** A malformed request: the reply is a SOAP Fault with this faultstring. */
	static class Fault extends Exception {
		Fault(String m) { super(m); }
	}

	// ---------------------------------------------------------------- seed data
	final List<String[]> areas = new ArrayList<>();             // id, parentId, name
	final Map<String, Place> places = new LinkedHashMap<>();
	final Map<String, Item> items = new LinkedHashMap<>();
	final Map<String, List<String>> brands = new LinkedHashMap<>();
	final List<String[]> ads = new ArrayList<>();               // id, title, image, url
	final List<String[]> news = new ArrayList<>();              // id, date, top, title, image, body
	final Map<String, String> promos = new LinkedHashMap<>();   // type -> summary
	final List<String[]> details = new ArrayList<>();           // type, value, summary, description, image, gift
	final Map<String, String[]> couponKinds = new HashMap<>();  // couponId -> itemId, value, days, description, image
	final List<String[]> vipTypes = new ArrayList<>();          // name, minFill, image, summaries
	final Map<String, String> versions = new HashMap<>();       // appType|userType -> version
	final List<String[]> weather = new ArrayList<>();           // city, lat, lon, text, code, temp, day...
	String packageName = "UUCarWashClient.apk", packageText = "";
	int washMinutes = 30, pageSize = 10;

	static class Place {
		String id, area, name, lat, lon, phone, begin, end, address;
		final List<int[]> levels = new ArrayList<>();          // levelId, parentLevelId
		final Map<Integer, String> levelNames = new HashMap<>();
	}

	static class Item {
		String id, size, desc;
		BigDecimal price, orig;
		List<String> binds, summaries;
	}

	// ---------------------------------------------------------------- state
	static class User {
		String id, phone, nick, pwd, sex, referee;
		BigDecimal amount = BigDecimal.ZERO, filled = BigDecimal.ZERO;
		final List<Map<String, String>> cars = new ArrayList<>();
		byte[] head;
		int headVersion;
	}

	static class Coupon {
		String code, kind, item, desc, image, begin, end;
		BigDecimal value;
		User owner;
		Order order;      // the order it is booked on (null = free to use)
	}

	static class Order {
		String no, car, placeId, park, placeSummary, invoice, payType = "未支付", status = "预约中", comment;
		Boolean inDoor;
		User user;
		List<String> items;
		Coupon coupon;
		LocalDateTime orderTime, useTime;
		BigDecimal total, payable, byBalance = BigDecimal.ZERO;   // byBalance: the part the balance pays on PayOrder1
		boolean paid, cancelled;
		Integer score;
	}

	static class Trade {
		String tn;
		BigDecimal amt;
		boolean filled;
	}

	static class Press {
		int id, origin;
		User author;
		String type, content;
		LocalDateTime time;
		final List<byte[]> images = new ArrayList<>();
	}

	static class Follow {
		long seq;
		User from, to;
	}

	static class Msg {
		int id;
		Order order;
		String status, title;
		LocalDateTime time;
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String[]> codes = new HashMap<>();       // phone|type -> code, time
	final List<Coupon> coupons = new ArrayList<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, Trade> trades = new HashMap<>();          // order no -> pushed union trade
	final List<Press> presses = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final List<Msg> messages = new ArrayList<>();
	final List<String[]> feedbacks = new ArrayList<>();
	final Map<String, String[]> baiduBindings = new HashMap<>();
	final Map<String, String[]> getuiBindings = new HashMap<>();
	final Random random = new Random();
	int userSeq = 100000, couponSeq = 10000000, orderSeq, pressSeq, msgSeq, tradeSeq;
	long followSeq;

	// ---------------------------------------------------------------- loading

	/** Reads the data file: one record a line, fields split by '|', lists inside a field by ';'. */
	void load(BufferedReader in) throws IOException {
		List<String[]> members = new ArrayList<>(), posts = new ArrayList<>();
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			String[] a = Arrays.copyOfRange(f, 1, f.length);
			switch (f[0]) {
			case "area": areas.add(a); break;
			case "place": {
				Place p = new Place();
				p.id = a[0]; p.area = a[1]; p.name = a[2]; p.lat = a[3]; p.lon = a[4];
				p.phone = a[5]; p.begin = a[6]; p.end = a[7]; p.address = a[8];
				places.put(p.id, p);
				break;
			}
			case "level": {
				Place p = places.get(a[0]);
				int id = Integer.parseInt(a[1]);
				p.levels.add(new int[] {id, Integer.parseInt(a[2])});
				p.levelNames.put(id, a[3]);
				break;
			}
			case "service": {
				Item i = new Item();
				i.id = a[0]; i.size = a[1]; i.price = new BigDecimal(a[2]); i.orig = new BigDecimal(a[3]);
				i.binds = list(a[4]); i.desc = a[5]; i.summaries = list(a[6]);
				items.put(i.id, i);
				break;
			}
			case "brand": brands.put(a[0], list(a[1])); break;
			case "ad": ads.add(a); break;
			case "news": news.add(a); break;
			case "promo": promos.put(a[0], a[1]); break;
			case "detail": details.add(a); break;
			case "coupon": couponKinds.put(a[0], Arrays.copyOfRange(a, 1, a.length)); break;
			case "viptype": vipTypes.add(a); break;
			case "version": versions.put(a[0] + "|" + a[1], a[2]); break;
			case "package": packageName = a[0]; packageText = a[1]; break;
			case "weather": weather.add(a); break;
			case "set":
				if (a[0].equals("washMinutes")) washMinutes = Integer.parseInt(a[1]);
				else if (a[0].equals("pageSize")) pageSize = Integer.parseInt(a[1]);
				break;
			case "member": members.add(a); break;
			case "post": posts.add(a); break;
			default: throw new IOException("unknown record: " + line);
			}
		}
		for (String[] m : members)
			register(m[0], sha1(m[1]), m[2], m[3], null);
		for (int i = 0; i < posts.size(); i++)
			newPress(byPhone(posts.get(i)[0]), "发布原贴", 0, posts.get(i)[1]).time = LocalDateTime.now().withNano(0).minusMinutes(30 * (posts.size() - i));
	}

	static List<String> list(String s) {
		List<String> l = new ArrayList<>();
		for (String x : s.split(";"))
			if (!x.isEmpty())
				l.add(x);
		return l;
	}

	static String sha1(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8")))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- request access

	static String local(Node n) {
		String l = n.getLocalName();
		if (l == null) {
			l = n.getNodeName();
			l = l.substring(l.indexOf(':') + 1);
		}
		return l;
	}

	static boolean nil(Element e) {
		NamedNodeMap at = e.getAttributes();
		for (int i = 0; i < at.getLength(); i++) {
			String n = local(at.item(i));
			if ((n.equals("nil") || n.equals("null")) && at.item(i).getNodeValue().equals("true"))
				return true;
		}
		return false;
	}

	/** One request element (the operation or a complex parameter); children are found by local name. */
	static final class Req {
		final Element e;
		final String base;

		Req(Element e, String base) { this.e = e; this.base = base; }

		Element child(String n) {
			for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
				if (c instanceof Element && local(c).equals(n))
					return nil((Element) c) ? null : (Element) c;
			return null;
		}

		Req sub(String n) {
			Element c = child(n);
			return c == null ? null : new Req(c, base);
		}

		/** The trimmed text, or null when absent, nil or empty. */
		String s(String n) {
			Element c = child(n);
			String t = c == null ? null : c.getTextContent().trim();
			return t == null || t.isEmpty() ? null : t;
		}

		String must(String n) throws Refuse {
			String v = s(n);
			if (v == null)
				throw new Refuse("缺少参数：" + n);
			return v;
		}

		boolean bool(String n) throws Fault {
			String v = s(n);
			if (v == null || v.equals("false")) return false;
			if (v.equals("true")) return true;
			throw new Fault(n + " is not a boolean: " + v);
		}

		BigDecimal dec(String n) throws Fault {
			String v = s(n);
			try {
				return v == null ? null : new BigDecimal(v);
			} catch (NumberFormatException x) {
				throw new Fault(n + " is not a decimal: " + v);
			}
		}

		LocalDateTime date(String n) throws Fault {
			String v = s(n);
			try {
				return v == null ? null : LocalDateTime.parse(v.length() > 19 ? v.substring(0, 19) : v, WIRE);
			} catch (RuntimeException x) {
				throw new Fault(n + " is not a date: " + v);
			}
		}

		String en(String n, String... names) throws Fault {
			String v = s(n);
			if (v != null && !Arrays.asList(names).contains(v))
				throw new Fault(n + " has no value " + v);
			return v;
		}

		/** The texts of the non-nil items of array parameter n. */
		List<String> texts(String n) {
			List<String> l = new ArrayList<>();
			for (Req r : items(n))
				if (!r.e.getTextContent().trim().isEmpty())
					l.add(r.e.getTextContent().trim());
			return l;
		}

		/** The non-nil element items of array parameter n. */
		List<Req> items(String n) {
			List<Req> l = new ArrayList<>();
			Element a = child(n);
			if (a != null)
				for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
					if (c instanceof Element && !nil((Element) c))
						l.add(new Req((Element) c, base));
			return l;
		}
	}

	// ---------------------------------------------------------------- reply writing

	static String esc(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (c == '&') b.append("&amp;");
			else if (c == '<') b.append("&lt;");
			else if (c == '>') b.append("&gt;");
			else if (c == '"') b.append("&quot;");
			else if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') b.append(' ');
			else b.append(c);
		}
		return b.toString();
	}

	static String text(Object v) {
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).setScale(2, RoundingMode.HALF_UP).toPlainString();
		if (v instanceof LocalDateTime)
			return WIRE.format((LocalDateTime) v);
		return String.valueOf(v);
	}

	/** A field element; null becomes i:nil. */
	static String f(String tag, Object v) {
		return v == null ? "<" + tag + " i:nil=\"true\"/>" : "<" + tag + ">" + esc(text(v)) + "</" + tag + ">";
	}

	static String strings(String tag, List<String> l) {
		StringBuilder b = new StringBuilder("<" + tag + ">");
		for (String s : l)
			b.append("<c:string>").append(esc(s)).append("</c:string>");
		return b.append("</" + tag + ">").toString();
	}

	/** An item of a DataContractObject[] Result: it names its contract in i:type. */
	static String item(String type, String body) {
		return "<a:DataContractObject i:type=\"" + type + "\">" + body + "</a:DataContractObject>";
	}

	String url(String base, String s) {
		return s == null || s.isEmpty() ? null : s.startsWith("/") ? base + s : s;
	}

	/** The reply of one operation: its result contract, outcome and the contract's own members. */
	static final class Reply {
		String type, body = "";
		boolean ok = true;
		String msg;
	}

	static final String BASE = "base", LIST = "list", ONE = "one", STRINGS = "strings";

	static Reply reply(String kind, boolean ok, String msg) {
		Reply r = new Reply();
		r.ok = ok;
		r.msg = msg;
		if (kind.equals(LIST) || kind.equals(STRINGS)) {
			r.type = kind.equals(LIST) ? "a:ServiceResponseContract" : "a:ServiceResponseCollectionOfstring";
			r.body = "<a:Result/>";
		} else if (kind.equals(ONE)) {
			r.type = "a:ServiceResponse1";
			r.body = f("a:Result", null) + f("a:Result1", null) + f("a:Result2", null);
		}
		return r;
	}

	static Reply ok(String msg) {
		return reply(BASE, true, msg);
	}

	static Reply list(List<String> items) {
		Reply r = reply(LIST, true, null);
		r.body = "<a:Result>" + String.join("", items) + "</a:Result>";
		return r;
	}

	static Reply one(String msg, Object result, Object result1, Object result2) {
		Reply r = reply(ONE, true, msg);
		r.body = f("a:Result", result) + f("a:Result1", result1) + f("a:Result2", result2);
		return r;
	}

	interface Op {
		Reply run(Req q) throws Refuse, Fault;
	}

	final Map<String, Op> ops = new HashMap<>();
	final Map<String, String> kinds = new HashMap<>();

	void op(String name, String kind, Op op) {
		ops.put(name, op);
		kinds.put(name, kind);
	}

	/** Runs operation element e and returns the reply XML; a malformed request throws Fault. */
	synchronized String call(Element e, String base) throws Fault {
		String name = local(e);
		Op op = ops.get(name);
		if (op == null)
			throw new Fault("Unknown operation: " + name);
		advance();
		Reply r;
		try {
			r = op.run(new Req(e, base));
		} catch (Refuse x) {
			r = reply(kinds.get(name), false, x.getMessage());
		}
		return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + name + "Response xmlns=\""
				+ e.getNamespaceURI() + "\"><" + name + "Result" + (r.type == null ? "" : " i:type=\"" + r.type + "\"")
				+ " xmlns:i=\"" + XSI + "\" xmlns:a=\"" + NS_C + "\" xmlns:b=\"" + NS_W + "\" xmlns:c=\"" + NS_ARR + "\">"
				+ f("a:IsShowMessage", false) + f("a:IsSuccess", r.ok) + f("a:Message", r.msg) + r.body
				+ "</" + name + "Result></" + name + "Response></s:Body></s:Envelope>";
	}

	// ---------------------------------------------------------------- helpers over the state

	User user(String id) throws Refuse {
		User u = id == null ? null : users.get(id);
		if (u == null)
			throw new Refuse("用户不存在");
		return u;
	}

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone))
				return u;
		return null;
	}

	User register(String phone, String pwd, String nick, String sex, String referee) {
		User u = new User();
		u.id = "V" + (++userSeq);
		u.phone = phone;
		u.pwd = pwd.toLowerCase();
		u.nick = nick;
		u.sex = sex;
		u.referee = referee;
		users.put(u.id, u);
		for (String[] d : details)
			if (d[0].equals("Regist"))
				give(u, d[5]);
		return u;
	}

	/** Gives u one coupon of each kind listed (';'-separated coupon ids). */
	void give(User u, String kindList) {
		for (String k : list(kindList)) {
			String[] c = couponKinds.get(k);
			Coupon x = new Coupon();
			x.code = "C" + (++couponSeq);
			x.kind = k;
			x.item = c[0];
			x.value = new BigDecimal(c[1]);
			x.begin = DAY.format(LocalDate.now());
			x.end = DAY.format(LocalDate.now().plusDays(Integer.parseInt(c[2])));
			x.desc = c[3];
			x.image = c[4];
			x.owner = u;
			coupons.add(x);
		}
	}

	boolean usable(Coupon c) {
		return c.order == null && !LocalDate.parse(c.end, DAY).isBefore(LocalDate.now());
	}

	List<Coupon> couponsOf(User u, Predicate<Coupon> p) {
		List<Coupon> l = new ArrayList<>();
		for (Coupon c : coupons)
			if (c.owner == u && p.test(c))
				l.add(c);
		return l;
	}

	List<Order> ordersOf(User u) {
		List<Order> l = new ArrayList<>();
		for (Order o : orders.values())
			if (o.user == u && !o.cancelled)
				l.add(0, o);
		return l;
	}

	Map<String, String> car(User u, String code) {
		for (Map<String, String> c : u.cars)
			if (code != null && code.equals(c.get("Code")))
				return c;
		return null;
	}

	String itemsDesc(Order o) {
		List<String> l = new ArrayList<>();
		for (String i : o.items)
			l.add(items.get(i).desc);
		return String.join(" ", l);
	}

	void message(Order o, String title) {
		Msg m = new Msg();
		m.id = ++msgSeq;
		m.order = o;
		m.status = o.cancelled ? null : o.status;
		m.title = title;
		m.time = LocalDateTime.now();
		messages.add(m);
	}

	/** Moves paid orders on by the clock: accepted until UseTime, washing for washMinutes, then done. */
	void advance() {
		LocalDateTime now = LocalDateTime.now();
		for (Order o : orders.values()) {
			if (!o.paid || o.cancelled)
				continue;
			String s = now.isBefore(o.useTime) ? "已接单" : now.isBefore(o.useTime.plusMinutes(washMinutes)) ? "进行中" : "已完成";
			if (!s.equals(o.status) && Arrays.asList(STATUS).indexOf(s) > Arrays.asList(STATUS).indexOf(o.status)) {
				o.status = s;
				message(o, s.equals("进行中") ? "订单" + o.no + "正在洗车" : "订单" + o.no + "已完成，欢迎评价");
			}
		}
	}

	Press newPress(User author, String type, int origin, String content) {
		Press p = new Press();
		p.id = ++pressSeq;
		p.author = author;
		p.type = type;
		p.origin = origin;
		p.content = content;
		p.time = LocalDateTime.now();
		presses.add(p);
		return p;
	}

	Press press(String id) throws Refuse {
		for (Press p : presses)
			if (String.valueOf(p.id).equals(id))
				return p;
		throw new Refuse("该动态不存在");
	}

	boolean follows(User a, User b) {
		for (Follow f : follows)
			if (f.from == a && f.to == b)
				return true;
		return false;
	}

	int count(Predicate<Press> p) {
		int n = 0;
		for (Press x : presses)
			if (p.test(x))
				n++;
		return n;
	}

	/** One page of a newest-first list: the first page, or the items just newer / older than the anchor key. */
	<T> List<T> page(List<T> newestFirst, java.util.function.ToLongFunction<T> key, Long anchor, boolean latest) {
		List<T> l = new ArrayList<>();
		for (T t : newestFirst)
			if (anchor == null || (latest ? key.applyAsLong(t) > anchor : key.applyAsLong(t) < anchor))
				l.add(t);
		if (anchor != null && latest)
			return new ArrayList<>(l.subList(Math.max(0, l.size() - pageSize), l.size()));
		return new ArrayList<>(l.subList(0, Math.min(pageSize, l.size())));
	}

	static Long anchor(String s) throws Fault {
		try {
			return s == null ? null : Long.valueOf(s);
		} catch (NumberFormatException e) {
			throw new Fault("baseId is not a number: " + s);
		}
	}

	// ---------------------------------------------------------------- contract writers

	String headUrl(User u, String base) {
		return u.head == null ? null : base + "/head/" + u.id + "_" + u.headVersion + ".png";
	}

	String[] vipType(User u) {
		String[] t = vipTypes.get(0);
		for (String[] x : vipTypes)
			if (u.filled.compareTo(new BigDecimal(x[1])) >= 0)
				t = x;
		return t;
	}

	String carXml(Map<String, String> c) {
		StringBuilder b = new StringBuilder();
		for (String n : new String[] {"BrandName", "CarVersion", "CarYear", "Code", "ColorDesp", "Displacement", "SizeType", "Summary", "TypeDesp"})
			b.append(f("b:" + n, c.get(n)));
		return b.toString();
	}

	String couponXml(Coupon c, String base) {
		return f("b:Code", c.code) + f("b:ConsumeItemID", c.item) + f("b:CouponID", c.kind) + f("b:Description", c.desc)
				+ f("b:ImageUrl", url(base, c.image)) + f("b:ValidBeginDate", c.begin) + f("b:ValidEndDate", c.end) + f("b:Value", c.value);
	}

	String vipXml(User u, String base) {
		List<Order> os = ordersOf(u);
		StringBuilder cars = new StringBuilder("<b:Cars>"), cs = new StringBuilder("<b:Coupons>"), ps = new StringBuilder("<b:Places>");
		for (Map<String, String> c : u.cars)
			cars.append("<b:VipCar>").append(carXml(c)).append("</b:VipCar>");
		List<Coupon> mine = couponsOf(u, this::usable);
		for (Coupon c : mine)
			cs.append("<b:VipCoupon>").append(couponXml(c, base)).append("</b:VipCoupon>");
		LinkedHashSet<String> seen = new LinkedHashSet<>(), titles = new LinkedHashSet<>();
		BigDecimal spent = BigDecimal.ZERO;
		LocalDateTime lastWash = null;
		for (Order o : os) {
			if (seen.add(o.placeId + "|" + o.park))
				ps.append("<b:VipCarPlace>").append(f("b:IsInDoor", o.inDoor)).append(f("b:ParkPlace", o.park))
						.append(f("b:PlaceID", o.placeId)).append(f("b:Summary", o.placeSummary)).append("</b:VipCarPlace>");
			if (o.invoice != null)
				titles.add(o.invoice);
			if (o.status.equals("已完成")) {
				spent = spent.add(o.payable);
				if (lastWash == null || o.useTime.isAfter(lastWash))
					lastWash = o.useTime;
			}
		}
		String[] t = vipType(u);
		String images = "<b:Images>" + f("b:BackGroudImage", null) + f("b:Badge", null) + f("b:Grade", url(base, t[2]))
				+ f("b:Head", headUrl(u, base)) + f("b:ServiceValuation", null) + f("b:Sex", null) + "</b:Images>";
		return item("b:Vip", f("b:Amount", u.amount) + f("b:AmountValidDate", null) + f("b:BadgeNumber", 0) + "<b:BankAccounts/>"
				+ cars + "</b:Cars>" + f("b:CouponCn", mine.size()) + cs + "</b:Coupons>"
				+ f("b:DistanceDay", lastWash == null ? 0 : ChronoUnit.DAYS.between(lastWash.toLocalDate(), LocalDate.now()))
				+ f("b:FenSiNumber", follows.stream().filter(x -> x.to == u).count())
				+ f("b:FollowNumber", follows.stream().filter(x -> x.from == u).count())
				+ images + strings("b:InvoiceTitles", new ArrayList<>(titles)) + f("b:Mobile", u.phone) + f("b:NickName", u.nick)
				+ ps + "</b:Places>" + f("b:Point", spent.setScale(0, RoundingMode.DOWN))
				+ f("b:PraiseNumber", count(p -> p.type.equals("赞") && pressAuthor(p.origin) == u))
				+ f("b:PublishNumber", count(p -> p.author == u && (p.type.equals("发布原贴") || p.type.equals("转发"))))
				+ f("b:Pwd", null) + f("b:Referee", u.referee) + f("b:Sex", u.sex) + f("b:TypeName", t[0])
				+ strings("b:TypeSummarys", list(t[3])) + f("b:VipID", u.id));
	}

	User pressAuthor(int id) {
		for (Press p : presses)
			if (p.id == id)
				return p.author;
		return null;
	}

	String placeXml(Place p) {
		return item("b:WashPlace", "<b:AccurateAddress>" + f("a:FullAddress", p.address) + f("a:Latitude", p.lat) + f("a:Longitude", p.lon)
				+ "</b:AccurateAddress>" + f("b:Phone", p.phone) + f("b:PlaceID", p.id) + f("b:PlaceName", p.name)
				+ f("b:WorkBegin", p.begin) + f("b:WorkEnd", p.end));
	}

	String levelXml(Place p, int id) {
		StringBuilder b = new StringBuilder("<b:Childs>");
		for (int[] l : p.levels)
			if (l[1] == id)
				b.append("<b:ParkingLevel>").append(levelXml(p, l[0])).append("</b:ParkingLevel>");
		return b + "</b:Childs>" + f("b:LevelID", id) + f("b:LevelName", p.levelNames.get(id));
	}

	String orderXml(Order o) {
		Map<String, String> c = car(o.user, o.car);
		Place p = places.get(o.placeId);
		return item("b:OrderDesp", f("b:Amt", o.payable)
				+ f("b:CarCat", c == null ? null : (c.getOrDefault("BrandName", "") + " " + c.getOrDefault("TypeDesp", "")).trim())
				+ f("b:CarColor", c == null ? null : c.get("ColorDesp")) + f("b:CarNumber", o.car)
				+ f("b:CouponAmt", o.total.subtract(o.payable)) + f("b:Despcription", itemsDesc(o))
				+ f("b:FullAddress", p.name + " " + p.address) + f("b:OrderNo", o.no) + f("b:OrderTime", o.orderTime)
				+ f("b:ParkPlace", o.park) + f("b:PayType", o.payType) + f("b:Status", o.status) + f("b:UseTime", o.useTime));
	}

	String press1Body(Press p, User viewer, String base, String prefix) {
		StringBuilder imgs = new StringBuilder("<" + prefix + "ImageUrl>");
		for (int i = 0; i < p.images.size(); i++)
			imgs.append("<c:string>").append(base).append("/press/").append(p.id).append('_').append(i).append(".png</c:string>");
		String child = "";
		if (p.type.equals("转发"))
			for (Press o : presses)
				if (o.id == p.origin)
					child = "<a:Press1>" + press1Body(o, viewer, base, "a:") + "</a:Press1>";
		final Press q = p;
		return "<" + prefix + "Child>" + child + "</" + prefix + "Child>" + f(prefix + "HeadImageUrl", headUrl(p.author, base))
				+ imgs + "</" + prefix + "ImageUrl>"
				+ f(prefix + "IsZan", count(x -> x.type.equals("赞") && x.origin == q.id && x.author == viewer) > 0 ? 1 : 0)
				+ f(prefix + "NickName", p.author.nick) + f(prefix + "OriginVPID", p.origin) + f(prefix + "PressContent", p.content)
				+ f(prefix + "PressTime", p.time) + f(prefix + "VPID", p.id);
	}

	String friendXml(Follow f, User other, String base) {
		return item("a:Friend", f("a:ImageUrl", headUrl(other, base)) + f("a:NickName", other.nick) + f("a:Phone", other.phone)
				+ f("a:VFID", f.seq) + f("a:VipID", other.id));
	}

	String linkBody(String image, String url, String date, String id, String title, int top, String type) {
		return f("a:ImageUrl", image) + f("a:URL", url) + f("a:Date", date) + f("a:ID", id) + f("a:Title", title)
				+ f("a:TopFlg", top) + f("a:Type", type);
	}

	// ---------------------------------------------------------------- the 37 operations

	WashService() {
		// -- service1: home, areas, places, services, promotions, version
		op("QueryMainAd", LIST, q -> {
			List<String> l = new ArrayList<>();
			for (String[] a : ads)
				l.add(item("a:LinkHref", linkBody(url(q.base, a[2]), url(q.base, a[3]), null, a[0], a[1], 0, "广告")));
			return list(l);
		});
		op("QueryCurrentConsult", LIST, q -> {
			Long anchor = anchor(q.s("baseId"));
			List<String[]> normal = new ArrayList<>();
			List<String> l = new ArrayList<>();
			for (String[] n : news)
				if (!n[2].equals("1"))
					normal.add(n);
			normal.sort(Comparator.comparingLong((String[] n) -> Long.parseLong(n[0])).reversed());
			if (anchor == null)
				for (String[] n : news)
					if (n[2].equals("1"))
						l.add(newsXml(n, q.base));
			for (String[] n : page(normal, n -> Long.parseLong(n[0]), anchor, q.bool("isLatest")))
				l.add(newsXml(n, q.base));
			return list(l);
		});
		op("GetArea", LIST, q -> {
			List<String> l = new ArrayList<>();
			for (String[] a : areas)
				l.add(item("a:SysArea", f("a:AreaID", a[0]) + f("a:AreaName", a[2]) + f("a:ParentID", a[1])));
			return list(l);
		});
		op("QueryAllPlace", LIST, q -> {
			String area = q.must("areaid");
			List<String> l = new ArrayList<>();
			for (Place p : places.values())
				if (p.area.equals(area) || area.equals(parentOf(p.area)))
					l.add(placeXml(p));
			return list(l);
		});
		op("QueryParkingLevel", LIST, q -> {
			Place p = places.get(q.must("placeId"));
			if (p == null)
				throw new Refuse("洗车点不存在");
			List<String> l = new ArrayList<>();
			for (int[] lv : p.levels)
				if (lv[1] == 0)
					l.add(item("b:ParkingLevel", levelXml(p, lv[0])));
			return list(l);
		});
		op("QueryAllCosumeItem", LIST, q -> {
			List<String> l = new ArrayList<>();
			for (Item i : items.values())
				l.add(item("b:ConsumeItem", f("b:BindConsumeItemIDs", i.binds.isEmpty() ? null : String.join("|", i.binds))
						+ f("b:ConsumeItemID", i.id) + f("b:ItemDescription", i.desc) + f("b:OrignalPrice", i.orig)
						+ f("b:Price", i.price) + f("b:SizeType", i.size) + strings("b:Summarys", i.summaries)));
			return list(l);
		});
		op("QueryLongPromotionDescription", LIST, q -> {
			List<String> l = new ArrayList<>();
			for (Map.Entry<String, String> p : promos.entrySet()) {
				StringBuilder d = new StringBuilder("<b:Detail>");
				for (String[] x : details)
					if (x[0].equals(p.getKey()))
						d.append("<b:PromotionDetail>").append(f("b:Description", x[3])).append(f("b:ImageUrl", url(q.base, x[4])))
								.append(f("b:Summary", x[2])).append(f("b:Value", x[1])).append("</b:PromotionDetail>");
				l.add(item("b:PromotionDescription", d + "</b:Detail>" + f("b:Summary", p.getValue()) + f("b:Type", p.getKey())));
			}
			return list(l);
		});
		op("GetVersion", ONE, q -> {
			String v = versions.get(q.en("appType", "苹果", "安卓") + "|" + q.en("userType", "员工", "会员"));
			if (v == null)
				throw new Refuse("没有该版本信息");
			return one(null, v, null, null);
		});

		// -- accounts
		op("GetCertificateCodeText", ONE, q -> {
			String phone = q.must("phone"), type = q.en("checkcodeType", "注册", "修改密码", "其他");
			if (!phone.matches("1\\d{10}"))
				throw new Refuse("手机号码格式不正确");
			if ("注册".equals(type) && byPhone(phone) != null)
				throw new Refuse("该手机号已注册");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone + "|" + type, new String[] {code, text(LocalDateTime.now())});
			return one("验证码已发送", code, null, null);
		});
		op("VipRegistry", LIST, q -> {
			Req v = q.sub("vip");
			if (v == null)
				throw new Refuse("缺少参数：vip");
			String phone = v.must("Mobile"), pwd = v.must("Pwd");
			if (!pwd.matches("[0-9a-fA-F]{40}"))
				throw new Fault("Pwd is not a SHA-1 hex digest");
			if (byPhone(phone) != null)
				throw new Refuse("该手机号已注册");
			String nick = v.s("NickName"), referee = v.s("Referee");
			User u = register(phone, pwd, nick == null ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nick,
					v.en("Sex", "男", "女", "其他") == null ? "其他" : v.s("Sex"), referee);
			return list(List.of(vipXml(u, q.base)));
		});
		op("VipLogin", LIST, q -> {
			User u = byPhone(q.must("userid"));
			if (u == null)
				throw new Refuse("用户不存在");
			if (!u.pwd.equalsIgnoreCase(q.must("pwd")))
				throw new Refuse("密码错误");
			return list(List.of(vipXml(u, q.base)));
		});
		op("VipSetPassword", BASE, q -> {
			User u = byPhone(q.must("phone"));
			if (u == null)
				throw new Refuse("用户不存在");
			String pwd = q.must("pwd");
			if (!pwd.matches("[0-9a-fA-F]{40}"))
				throw new Fault("pwd is not a SHA-1 hex digest");
			u.pwd = pwd.toLowerCase();
			return ok("密码修改成功");
		});
		op("BindPhone", BASE, q -> {
			User u = user(q.must("userID"));
			String phone = q.must("newPhone");
			q.en("usertype", "员工", "会员");
			if (!phone.matches("1\\d{10}"))
				throw new Refuse("手机号码格式不正确");
			User other = byPhone(phone);
			if (other != null && other != u)
				throw new Refuse("该手机号已被绑定");
			u.phone = phone;
			return ok("绑定成功");
		});
		op("UploadVipHeadImage", BASE, q -> {
			User u = user(q.must("vipid"));
			byte[] b;
			try {
				b = Base64.getMimeDecoder().decode(q.must("bts"));
			} catch (IllegalArgumentException e) {
				throw new Fault("bts is not base64");
			}
			if (b.length == 0)
				throw new Refuse("图片为空");
			u.head = b;
			u.headVersion++;
			return ok("上传成功");
		});
		op("BindBaiduUU", BASE, q -> {
			Req p = q.sub("pushUser");
			if (p == null)
				throw new Refuse("缺少参数：pushUser");
			baiduBindings.put(p.must("BaiduUserID") + "|" + p.must("ChannelID"), new String[] {p.s("InnerUserID"),
					p.en("AppType", "苹果", "安卓"), p.s("AppVersion"), p.s("PhoneVersion"), p.s("UserCat")});
			return ok("绑定成功");
		});

		// -- cars, places, coupons, messages
		op("AddCar", LIST, q -> {
			User u = user(q.must("userid"));
			Req c = q.sub("car");
			if (c == null)
				throw new Refuse("缺少参数：car");
			String code = c.must("Code");
			c.en("SizeType", "任意", "五座以下", "SUV及五座以上");
			Map<String, String> car = new LinkedHashMap<>();
			for (String n : new String[] {"BrandName", "CarVersion", "CarYear", "Code", "ColorDesp", "Displacement", "SizeType", "Summary", "TypeDesp"})
				if (c.s(n) != null)
					car.put(n, c.s(n));
			car.putIfAbsent("SizeType", "任意");   // a car sent without its size class fits every service
			Map<String, String> old = car(u, code);
			if (old != null)
				u.cars.set(u.cars.indexOf(old), car);
			else
				u.cars.add(car);
			return list(carItems(u));
		});
		op("QueryVipCar", LIST, q -> list(carItems(user(q.must("userid")))));
		op("QueryHistoryPlace", LIST, q -> {
			LinkedHashSet<String> ids = new LinkedHashSet<>();
			for (Order o : ordersOf(user(q.must("userid"))))
				ids.add(o.placeId);
			List<String> l = new ArrayList<>();
			for (String id : ids)
				l.add(placeXml(places.get(id)));
			return list(l);
		});
		op("QueryCoupon", LIST, q -> {
			User u = user(q.must("userid"));
			String state = q.s("state");
			List<String> l = new ArrayList<>();
			for (Coupon c : couponsOf(u, c -> "Drawed".equals(state) ? usable(c) : "Used".equals(state) ? c.order != null : true))
				l.add(item("b:VipCoupon", couponXml(c, q.base)));
			return list(l);
		});
		op("GiveCoupon", BASE, q -> {
			User u = user(q.must("userid"));
			String no = q.must("couponNo");
			Coupon c = null;
			for (Coupon x : couponsOf(u, this::usable))
				if (x.code.equals(no))
					c = x;
			if (c == null)
				throw new Refuse("该券不存在或已使用");
			User to = byPhone(q.must("aimPhone"));
			if (to == null)
				throw new Refuse("对方手机号未注册");
			if (to == u)
				throw new Refuse("不能赠送给自己");
			c.owner = to;
			return ok("赠送成功");
		});
		op("QueryMessage", LIST, q -> {
			User u = user(q.must("userid"));
			List<String> l = new ArrayList<>();
			for (int i = messages.size() - 1; i >= 0; i--) {
				Msg m = messages.get(i);
				if (m.order.user == u)
					l.add(item("b:OrderRemindHref", linkBody(null, null, MINUTE.format(m.time), String.valueOf(m.id), m.title, 0, "订单状态改变")
							+ f("b:OrderNo", m.order.no) + f("b:Status", m.status)));
			}
			return list(l);
		});

		// -- orders and payment
		op("AddOrder", ONE, q -> {
			Req r = q.sub("order");
			if (r == null)
				throw new Refuse("缺少参数：order");
			User u = user(r.s("VipID"));
			Order o = new Order();
			o.user = u;
			o.car = r.s("CarNumber");
			if (o.car == null)
				throw new Refuse("请选择车辆");
			Req cp = r.sub("CarPlace");
			o.placeId = cp == null ? null : cp.s("PlaceID");
			if (o.placeId == null || !places.containsKey(o.placeId))
				throw new Refuse("请选择洗车地点");
			o.park = cp.s("ParkPlace");
			o.placeSummary = cp.s("Summary");
			o.inDoor = cp.s("IsInDoor") == null ? null : cp.bool("IsInDoor");
			o.items = new ArrayList<>();
			o.total = BigDecimal.ZERO;
			for (Req d : r.items("ConsumeItems")) {
				Item i = items.get(d.s("ConsumeItemID"));
				if (i == null)
					throw new Refuse("服务项目不存在");
				o.items.add(i.id);
				o.total = o.total.add(i.price);
			}
			if (o.items.isEmpty())
				throw new Refuse("请选择服务项目");
			o.payable = o.total;
			String no = r.s("CouponNo");
			if (no != null) {
				for (Coupon c : couponsOf(u, this::usable))
					if (c.code.equals(no))
						o.coupon = c;
				if (o.coupon == null)
					throw new Refuse("优惠券不可用");
				if (!o.items.contains(o.coupon.item))
					throw new Refuse("优惠券不适用于所选服务");
				o.payable = o.total.subtract(items.get(o.coupon.item).price).add(o.coupon.value).max(BigDecimal.ZERO);
			}
			o.invoice = r.s("InvoiceTitle");
			o.orderTime = r.date("OrderTime") == null ? LocalDateTime.now().withNano(0) : r.date("OrderTime");
			o.useTime = r.date("UseTime") == null ? o.orderTime.plusMinutes(40) : r.date("UseTime");
			if (q.bool("isCalculateTotalPrice") && u.amount.compareTo(o.payable) >= 0) {   // a balance that covers the order pays it
				o.byBalance = o.payable;
				o.payable = BigDecimal.ZERO;
			}
			o.no = "W" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++orderSeq);
			if (o.coupon != null)
				o.coupon.order = o;
			orders.put(o.no, o);
			message(o, "订单" + o.no + "已提交，请尽快支付");
			return one("下单成功", o.no, o.total, o.payable);
		});
		op("PayOrder1", BASE, q -> {
			Order o = order(q.must("orderno"));
			if (o.paid)
				throw new Refuse("订单已支付");
			BigDecimal sum = BigDecimal.ZERO, card = o.byBalance, bank = BigDecimal.ZERO;
			String main = null;
			BigDecimal mainAmt = null;
			List<Req> pays = q.items("orderPay");
			if (pays.isEmpty())
				throw new Refuse("请选择支付方式");
			for (Req p : pays) {
				String type = p.en("OrderPayType", "银联", "支付宝", "会员卡", "券", "未支付");
				BigDecimal amt = p.dec("Amount");
				if (type == null || amt == null || amt.signum() < 0)
					throw new Refuse("支付信息不完整");
				if (type.equals("会员卡"))
					card = card.add(amt);
				else if (type.equals("券")) {
					if (o.coupon == null)
						throw new Refuse("订单未使用优惠券");
				} else if (type.equals("银联"))
					bank = bank.add(amt);
				else
					throw new Refuse("不支持的支付方式：" + type);
				sum = sum.add(amt);
				if (mainAmt == null || amt.compareTo(mainAmt) > 0) {
					main = type;
					mainAmt = amt;
				}
			}
			if (sum.compareTo(o.payable) != 0)
				throw new Refuse("支付金额与订单金额不符");
			if (card.compareTo(o.user.amount) > 0)
				throw new Refuse("余额不足，请先充值");
			Trade t = trades.get(o.no);
			if (bank.signum() > 0 && (t == null || t.amt.compareTo(bank) != 0))
				throw new Refuse("未找到该订单的银联交易");
			o.user.amount = o.user.amount.subtract(card);
			o.paid = true;
			o.payType = main;
			o.status = "已接单";
			if (q.s("invoiceTitle") != null)
				o.invoice = q.s("invoiceTitle");
			message(o, "订单" + o.no + "已支付，洗车员已接单");
			advance();
			return ok("支付成功");
		});
		op("CancelOrder", BASE, q -> {
			Order o = order(q.must("orderno"));
			if (o.paid)
				throw new Refuse("订单已支付，不能取消");
			o.cancelled = true;
			if (o.coupon != null)
				o.coupon.order = null;
			message(o, "订单" + o.no + "已取消");
			return ok("订单已取消");
		});
		op("QueryCurrentOrder", LIST, q -> orderList(q, false));
		op("QueryHistoryOrder", LIST, q -> orderList(q, true));
		op("EvaluationService", BASE, q -> {
			Order o = order(q.must("orderno"));
			if (o.user != user(q.must("userid")))
				throw new Refuse("订单不属于该用户");
			if (!o.status.equals("已完成"))
				throw new Refuse("订单未完成，不能评价");
			if (o.score != null)
				throw new Refuse("该订单已评价");
			int score;
			try {
				score = Integer.parseInt(q.must("score"));
			} catch (NumberFormatException e) {
				throw new Fault("score is not a number");
			}
			if (score < 1 || score > 5)
				throw new Refuse("评分应为1到5");
			o.score = score;
			o.comment = q.s("content");
			return ok("评价成功");
		});
		op("PushOrderToUnion", ONE, q -> {
			String no = q.must("orderno");
			BigDecimal amt = q.dec("amt");
			q.bool("isOldVersion");
			if (amt == null || amt.signum() <= 0)
				throw new Refuse("金额无效");
			Order o = orders.get(no);
			if (o != null && (o.paid || o.cancelled))
				throw new Refuse("订单已支付或已取消");
			if (o != null && o.payable.compareTo(amt) != 0)
				throw new Refuse("金额与订单不符");
			Trade t = trades.get(no);
			if (t != null && (t.filled || t.amt.compareTo(amt) != 0))
				throw new Refuse("该单号已使用");
			if (t == null) {
				t = new Trade();
				t.amt = amt;
				t.tn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%07d", ++tradeSeq);
				trades.put(no, t);
			}
			return one(null, t.tn, no, amt);
		});
		op("Fill", BASE, q -> {
			String no = q.must("orderno");
			User u = user(q.must("userid"));
			if (!u.phone.equals(q.must("vipPhone")))
				throw new Refuse("用户信息不符");
			BigDecimal amt = q.dec("amt");
			String type = q.en("payType", "银联", "支付宝", "会员卡", "券", "未支付");
			q.bool("isOldVersion");
			if (!"银联".equals(type))
				throw new Refuse("不支持的支付方式：" + type);
			Trade t = trades.get(no);
			if (t == null || orders.containsKey(no))
				throw new Refuse("未找到该充值的银联交易");
			if (t.filled)
				throw new Refuse("该充值已完成");
			if (amt == null || t.amt.compareTo(amt) != 0)
				throw new Refuse("充值金额与交易不符");
			t.filled = true;
			u.amount = u.amount.add(amt);
			u.filled = u.filled.add(amt);
			for (String[] d : details)
				if (d[0].equals("Fill") && new BigDecimal(d[1]).compareTo(amt) == 0)
					give(u, d[5]);
			return ok("充值成功");
		});

		// -- service2: car types, feedback, friends' circle, push binding
		op("QueryCarBrand", STRINGS, q -> strings(new ArrayList<>(brands.keySet())));
		op("QueryCarSeries", STRINGS, q -> {
			List<String> s = brands.get(q.must("brandName"));
			if (s == null)
				throw new Refuse("没有该品牌");
			return strings(s);
		});
		op("RemoveCar", BASE, q -> {
			User u = user(q.must("userID"));
			Map<String, String> c = car(u, q.must("carNumber"));
			if (c == null)
				throw new Refuse("车辆不存在");
			u.cars.remove(c);
			return ok("删除成功");
		});
		op("AddFeedback", BASE, q -> {
			Req f = q.sub("feedback");
			if (f == null)
				throw new Refuse("缺少参数：feedback");
			User u = user(f.s("UserId"));
			feedbacks.add(new String[] {u.id, f.must("FbContent"), text(LocalDateTime.now())});
			return ok("感谢您的反馈");
		});
		op("BindGetui", BASE, q -> {
			Req g = q.sub("getui");
			if (g == null)
				throw new Refuse("缺少参数：getui");
			getuiBindings.put(g.must("GetuiClientID"), new String[] {g.s("InnerUserID"), g.s("AppVersion"), g.s("DeviceType"),
					g.s("PhoneVersion"), g.s("UserCat")});
			return ok("绑定成功");
		});
		op("AddPress", BASE, q -> {
			Req r = q.sub("pres");
			if (r == null)
				throw new Refuse("缺少参数：pres");
			User u = user(r.s("UserId"));
			String type = r.en("ExchangeType", "发布原贴", "转发", "评论", "赞", "关注", "回复");
			String content = r.s("Content"), origin = r.s("OriginID");
			if (type == null)
				throw new Refuse("缺少参数：ExchangeType");
			if (type.equals("关注")) {
				User to = users.get(origin);
				if (to == null && origin != null && origin.matches("\\d+"))
					to = press(origin).author;
				if (to == null)
					throw new Refuse("该用户不存在");
				if (to == u)
					throw new Refuse("不能关注自己");
				for (Follow f : follows)
					if (f.from == u && f.to == to) {
						follows.remove(f);
						return ok("已取消关注");
					}
				Follow f = new Follow();
				f.seq = ++followSeq;
				f.from = u;
				f.to = to;
				follows.add(f);
				return ok("关注成功");
			}
			List<byte[]> imgs = new ArrayList<>();
			for (String s : r.texts("Images"))
				try {
					imgs.add(Base64.getMimeDecoder().decode(s));
				} catch (IllegalArgumentException e) {
					throw new Fault("Images holds no base64");
				}
			if (type.equals("发布原贴")) {
				if (content == null && imgs.isEmpty())
					throw new Refuse("内容不能为空");
				newPress(u, type, 0, content).images.addAll(imgs);
				return ok("发布成功");
			}
			Press target = press(origin);
			if (type.equals("赞")) {
				for (Press p : presses)
					if (p.type.equals("赞") && p.origin == target.id && p.author == u) {
						presses.remove(p);
						return ok("已取消赞");
					}
			} else if (!type.equals("转发") && content == null)
				throw new Refuse("内容不能为空");
			newPress(u, type, target.id, content).images.addAll(imgs);
			return ok(type.equals("赞") ? "赞成功" : type.equals("转发") ? "转发成功" : "评论成功");
		});
		op("QueryPress", LIST, q -> {
			String id = q.must("id");
			String type = q.en("exchangeType", "发布原贴", "转发", "评论", "赞", "关注", "回复");
			String dir = q.en("direction", "我关注朋友", "朋友关注我", "所有");
			Long anchor = anchor(q.s("baseId"));
			boolean latest = q.bool("isLatest");
			if (type == null || dir == null)
				throw new Refuse("缺少参数：exchangeType/direction");
			List<Press> newest = new ArrayList<>(presses);
			newest.sort(Comparator.comparingInt((Press p) -> p.id).reversed());
			List<String> l = new ArrayList<>();
			if (type.equals("回复") || type.equals("赞") || type.equals("转发")) {
				// the comments, likes or reposts of one post, with its three counts
				Press target = press(id);
				Predicate<Press> kind = p -> p.origin == target.id
						&& (type.equals("回复") ? p.type.equals("回复") || p.type.equals("评论") : p.type.equals(type));
				StringBuilder child = new StringBuilder("<a:Child>");
				for (Press p : page(filter(newest, kind), p -> p.id, anchor, latest))
					child.append("<a:Press1>").append(press1Body(p, null, q.base, "a:")).append("</a:Press1>");
				l.add(item("a:Press2", child + "</a:Child>"
						+ f("a:CommentCn", count(p -> p.origin == target.id && (p.type.equals("回复") || p.type.equals("评论"))))
						+ f("a:ZanCn", count(p -> p.origin == target.id && p.type.equals("赞")))
						+ f("a:ZfCn", count(p -> p.origin == target.id && p.type.equals("转发")))));
				return list(l);
			}
			User u = user(id);
			Predicate<Press> show;
			if (type.equals("发布原贴"))
				// posts and reposts: by everyone, by the people I follow, or by the people who follow me
				show = p -> (p.type.equals("发布原贴") || p.type.equals("转发")) && (dir.equals("所有")
						|| (dir.equals("我关注朋友") ? follows(u, p.author) : follows(p.author, u)));
			else if (type.equals("评论"))
				// comments and reposts about me: the ones I made on others' posts, the ones others made on mine, or both
				show = p -> (p.type.equals("回复") || p.type.equals("评论") || p.type.equals("转发")) && p.origin != 0
						&& ((!dir.equals("朋友关注我") && p.author == u && pressAuthor(p.origin) != u)
								|| (!dir.equals("我关注朋友") && p.author != u && pressAuthor(p.origin) == u));
			else
				show = p -> false;
			for (Press p : page(filter(newest, show), p -> p.id, anchor, latest))
				l.add(item("a:Press1", press1Body(p, u, q.base, "a:")));
			return list(l);
		});
		op("QueryFriends", LIST, q -> {
			User u = user(q.must("userid"));
			String dir = q.en("direction", "我关注朋友", "朋友关注我", "所有");
			String base = q.s("baseId");
			List<Follow> mine = new ArrayList<>();
			for (int i = follows.size() - 1; i >= 0; i--) {
				Follow f = follows.get(i);
				if ((!"朋友关注我".equals(dir) && f.from == u) || (!"我关注朋友".equals(dir) && f.to == u))
					mine.add(f);
			}
			Long anchor = null;
			if (base != null) {
				for (Follow f : mine)
					if ((f.from == u ? f.to : f.from).id.equals(base))
						anchor = f.seq;
				if (anchor == null)
					return list(new ArrayList<>());
			}
			List<String> l = new ArrayList<>();
			for (Follow f : page(mine, f -> f.seq, anchor, q.bool("isLatest")))
				l.add(friendXml(f, f.from == u ? f.to : f.from, q.base));
			return list(l);
		});
	}

	static <T> List<T> filter(List<T> l, Predicate<T> p) {
		List<T> r = new ArrayList<>();
		for (T t : l)
			if (p.test(t))
				r.add(t);
		return r;
	}

	String parentOf(String area) {
		for (String[] a : areas)
			if (a[0].equals(area))
				return a[1];
		return null;
	}

	String newsXml(String[] n, String base) {
		return item("a:LinkHref", linkBody(url(base, n[4]), base + "/news/" + n[0] + ".html", n[1], n[0], n[3], Integer.parseInt(n[2]), "资讯"));
	}

	List<String> carItems(User u) {
		List<String> l = new ArrayList<>();
		for (Map<String, String> c : u.cars)
			l.add(item("b:VipCar", carXml(c)));
		return l;
	}

	Order order(String no) throws Refuse {
		Order o = orders.get(no);
		if (o == null || o.cancelled)
			throw new Refuse("订单不存在");
		return o;
	}

	Reply orderList(Req q, boolean history) throws Refuse, Fault {
		User u = user(q.must("userid"));
		q.en("userType", "员工", "会员");
		List<String> l = new ArrayList<>();
		for (Order o : ordersOf(u))
			if (o.status.equals("已完成") == history)
				l.add(orderXml(o));
		return list(l);
	}

	static Reply strings(List<String> l) {
		Reply r = reply(STRINGS, true, null);
		r.body = strings("a:Result", l);
		return r;
	}

	/** Lines "feedback|user id|text|time", "baidu|push user id|channel id|member id|…", "getui|client id|member id|…". */
	synchronized String records() {
		StringBuilder b = new StringBuilder();
		for (String[] f : feedbacks)
			b.append("feedback|").append(String.join("|", f)).append('\n');
		for (Map.Entry<String, String[]> e : baiduBindings.entrySet())
			b.append("baidu|").append(e.getKey()).append('|').append(String.join("|", e.getValue())).append('\n');
		for (Map.Entry<String, String[]> e : getuiBindings.entrySet())
			b.append("getui|").append(e.getKey()).append('|').append(String.join("|", e.getValue())).append('\n');
		return b.toString();
	}

	/** The news page InfoDetail shows, or null. */
	synchronized String newsPage(String id) {
		for (String[] n : news)
			if (n[0].equals(id))
				return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(n[3]) + "</title></head><body><h1>"
						+ esc(n[3]) + "</h1><p>" + esc(n[1]) + "</p><p>" + esc(n[5]) + "</p></body></html>";
		return null;
	}

	synchronized byte[] head(String vipId) {
		User u = users.get(vipId);
		return u == null ? null : u.head;
	}

	synchronized byte[] pressImage(int id, int index) {
		for (Press p : presses)
			if (p.id == id && index < p.images.size())
				return p.images.get(index);
		return null;
	}
}
