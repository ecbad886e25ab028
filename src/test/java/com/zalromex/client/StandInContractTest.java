/*
 * Starts the server through StandIn and calls it through both generated bindings, casting each
 * reply to its response class. The test checks that result lists, strings, failure messages and
 * SOAP Faults come back in the shapes the app relies on.
 */
package com.zalromex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvevex.server.JDGBasicHttpBinding_IWashCar;
import com.dorvevex.server.JDGBasicHttpBinding_IWashCar1;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGLinkHref;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseCollectionOfstring;
import com.dorvevex.server.JDGServiceResponseContract;

import org.junit.Test;

/** The stand-in's replies parse, through the real bindings, into the classes AppContext casts them to. */
public class StandInContractTest {

	@Test
	public void repliesCarryTheResultClassesTheAppCastsTo() throws Exception {
		String url = StandIn.start() + "/soa/WashCarService.svc";
		JDGBasicHttpBinding_IWashCar s1 = new JDGBasicHttpBinding_IWashCar(null, url);
		JDGBasicHttpBinding_IWashCar1 s2 = new JDGBasicHttpBinding_IWashCar1(null, url);

		// The seeded ad list has four entries, and the one at index 3 is a JDGLinkHref.
		JDGServiceResponseContract ads = (JDGServiceResponseContract) s1.QueryMainAd();
		assertEquals(4, ads.Result.size());
		assertTrue(ads.Result.get(3) instanceof JDGLinkHref);

		JDGServiceResponse1 code = (JDGServiceResponse1) s1.GetCertificateCodeText("13812345678", JDGEnums.CheckcodeType.注册);
		// The certificate code comes back as exactly six digits.
		assertTrue(code.Result.matches("\\d{6}"));

		JDGServiceResponseCollectionOfstring brands = (JDGServiceResponseCollectionOfstring) s2.QueryCarBrand();
		assertTrue(brands.Result.contains("奥迪"));

		// A login for a number never registered returns IsSuccess false with a message and an
		// empty Result list, instead of throwing.
		JDGServiceResponseContract login = (JDGServiceResponseContract) s1.VipLogin("13812345678", "0000000000000000000000000000000000000000");
		assertFalse(login.IsSuccess);
		assertEquals("用户不存在", login.Message);
		assertEquals(0, login.Result.size());

		try {
			// "not-a-number" fills a parameter the server parses as a number. The server answers
			// with a Fault, and its message names baseId.
			s2.QueryPress("V1", JDGEnums.ExchangeType.发布原贴, JDGEnums.FocusFriendDirection.所有, "not-a-number", true);
			fail("a malformed request is answered with a SOAP Fault");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("baseId"));
		}
	}
}
