package com.selrinex.sas.lf;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;

/**
 * Card authentication, 1.0 token authentication and counter sync through SASService. The
 * passwords are the HOTP values of RFC 4226's test key; its truncated values for the counters 1
 * and 9 are 1094287082 and 645520489.
 */
public class SASServiceAuthTest {
	private static final String CUSTOMER = "123456";
	private static final String CARD = "0404000321920123456";
	private static final String KEY = "12345678901234567890";
	private static final String TOKEN = "040400" + "0000000033";

	private SASService sas = new SASService();

	@Before
	public void setUp() throws Exception {
		TestDb.clear();
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
	}

	/** A CARDBASE row whose key columns hold hex text of Base64 text, as the DAOs read them. */
	private void cardBase(long counter) throws Exception {
		String key = String.format("%x", new BigInteger(1, Base64.getEncoder().encode(KEY.getBytes())));
		TestDb.update("INSERT INTO CARDBASE (CARDNO,APPLICATIONMAINKEY,TRADEMAINKEY,OTPAKEY,OTPBKEY,CARDCOUNTER) VALUES (?,?,?,?,?,?)",
				CARD, key, key, key, key, String.valueOf(counter));
	}

	private String counter() throws Exception {
		return TestDb.value("SELECT CARDCOUNTER FROM CARDBASE WHERE CARDNO=?", CARD);
	}

	/** TOKEN_BASE row of token 33, its secrets in hex. */
	private void token(long counter) throws Exception {
		String key = String.format("%x", new BigInteger(1, KEY.getBytes()));
		TestDb.update("INSERT INTO TOKEN_BASE (TOKEN_ID,SECRET1,SECRET2,COUNTER) VALUES (?,?,?,?)",
				TOKEN, key, key, counter);
	}

	/** Token id (29 bits), otp1 (31) and otp2 (20) packed in 20 hex characters, then 20 nines. */
	private String tokenMessage(long tokenId, long otp2) {
		BigInteger packed = BigInteger.valueOf(tokenId).shiftLeft(51).or(BigInteger.valueOf(12345).shiftLeft(20))
				.or(BigInteger.valueOf(otp2));
		return String.format("%020X", packed) + "99999999999999999999";
	}

	@Test
	public void cardAuthentication() throws Exception {
		cardBase(0);
		assertEquals("0000", sas.auth(CUSTOMER, CARD + "1" + "94287082", "T1"));
		assertEquals("1", counter());
		assertEquals("1011", sas.auth(CUSTOMER, CARD + "1" + "94287082", "T2"));
		assertEquals("0050", sas.auth("654321", CARD + "1" + "45520489", "T3"));
		assertEquals("1:0000,1:1011", TestDb.logs());
	}

	@Test
	public void cardAuthenticationWithTheSecondKeyTakesNineDigits() throws Exception {
		cardBase(0);
		assertEquals("1013", sas.auth(CUSTOMER, CARD + "2" + "94287082", "T1"));
		assertEquals("0000", sas.auth(CUSTOMER, CARD + "2" + "094287082", "T2"));
		assertEquals("1015", sas.auth(CUSTOMER, CARD + "3" + "94287082", "T3"));
	}

	@Test
	public void counterDoesNotMoveOnFailure() throws Exception {
		cardBase(5);
		assertEquals("1011", sas.auth(CUSTOMER, CARD + "1" + "00000000", "T1"));
		assertEquals("5", counter());
		token(5);
		assertEquals("0002", sas.auth(CUSTOMER, tokenMessage(33, 287082), "T2"));
		assertEquals("5", TestDb.value("SELECT COUNTER FROM TOKEN_BASE"));
	}

	@Test
	public void windowEndsAtCounterPlusItsSize() throws Exception {
		// counter 9 is the last one tried from -991 (window 1000), and just past it from -992
		cardBase(-992);
		assertEquals("1011", sas.auth(CUSTOMER, CARD + "1" + "45520489", "T1"));
		TestDb.update("UPDATE CARDBASE SET CARDCOUNTER='-991'");
		assertEquals("0000", sas.auth(CUSTOMER, CARD + "1" + "45520489", "T2"));
		assertEquals("9", counter());
		// sync tries 10000 counters
		TestDb.update("UPDATE CARDBASE SET CARDCOUNTER='-9992'");
		assertEquals("1011", sas.syn(CUSTOMER, CARD + "1" + "45520489", "T3"));
		TestDb.update("UPDATE CARDBASE SET CARDCOUNTER='-9991'");
		assertEquals("0000", sas.syn(CUSTOMER, CARD + "1" + "45520489", "T4"));
		// the token tries counter+1, then moving.factor (1000) more
		token(-993);
		assertEquals("0002", sas.auth(CUSTOMER, tokenMessage(33, 520489), "T5"));
		TestDb.update("UPDATE TOKEN_BASE SET COUNTER=-992");
		assertEquals("0000", sas.auth(CUSTOMER, tokenMessage(33, 520489), "T6"));
		assertEquals("9", TestDb.value("SELECT COUNTER FROM TOKEN_BASE"));
	}

	@Test
	public void tokenAuthentication() throws Exception {
		token(0);
		assertEquals("0000", sas.auth(CUSTOMER, tokenMessage(33, 287082), "T1"));
		assertEquals("1", TestDb.value("SELECT COUNTER FROM TOKEN_BASE"));
		assertEquals("0002", sas.auth(CUSTOMER, tokenMessage(33, 287082), "T2"));
		assertEquals("0001", sas.auth(CUSTOMER, tokenMessage(34, 359152), "T3"));
	}

	@Test
	public void counterSync() throws Exception {
		cardBase(0);
		assertEquals("0000", sas.syn("any customer", CARD + "1" + "45520489", "T1"));
		assertEquals("9", counter());
		assertEquals("0050", sas.syn(CUSTOMER, "0404000321920123457" + "1" + "45520489", "T2"));
		assertEquals("13:0000", TestDb.logs());
	}

	@Test
	public void messageRoutesByItsTailAndLength() throws Exception {
		token(0);
		cardBase(0);
		// 40 characters without the nines go the card way: no card of that number
		assertEquals("0050", sas.auth(CUSTOMER, tokenMessage(33, 287082).substring(0, 20) + "12345678901234567890", "T1"));
		assertEquals("0502", sas.auth(CUSTOMER, "0404000321920", "T2"));
		assertEquals("0014", sas.auth(CUSTOMER, null, "T3"));
		assertEquals("0014", sas.auth("", CARD + "1" + "94287082", "T4"));
		assertEquals("0014", sas.syn(null, CARD + "1" + "94287082", "T5"));
		assertEquals("0", counter());
		assertEquals("0", TestDb.value("SELECT COUNTER FROM TOKEN_BASE"));
	}
}
