/*
 * Runs SASService's card-state jobs against the test database. Each test clears it, inserts cards
 * with TestDb.card (card, customer, four state digits), calls the jobs, and checks the returned
 * code. It also checks the card read back through TestDb.state, which gives the four digits, a
 * slash, a further digit, a slash and the customer, and the action:result log pairs, listed in
 * call order.
 */
package com.selrinex.sas.lf;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * The card-state jobs of SASService on rows put into the test database.
 */
public class SASServiceCardStateTest {
	private static final String CUSTOMER = "123456";
	private static final String OTHER = "654321";
	private static final String CARD = "0404000321920123456";
	private static final String NEW_CARD = "0404000321920123458";

	private SASService sas = new SASService();

	@Before
	public void setUp() throws Exception {
		// Because every call is logged and the logs are compared in full, each test starts from an
		// empty database.
		TestDb.clear();
	}

	@Test
	public void status() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		assertEquals("0000", sas.status(CUSTOMER, CARD, "T1"));
		// CARD is bound to CUSTOMER, so OTHER gets 2006. status logs action 16 whatever the
		// result.
		assertEquals("2006", sas.status(OTHER, CARD, "T2"));
		assertEquals("16:0000,16:2006", TestDb.logs());
	}

	@Test
	public void statusReportsCardLockLossFreezeInThatOrder() throws Exception {
		TestDb.card("C1", CUSTOMER, "2", "1", "1", "1");
		TestDb.card("C2", CUSTOMER, "1", "1", "1", "1");
		TestDb.card("C3", CUSTOMER, "1", "0", "1", "1");
		TestDb.card("C4", CUSTOMER, "1", "0", "0", "1");
		// Checks run in a fixed order and the first failure wins. C1 has every flag set, but its
		// first digit 2 gives 2301. C2 stops at the lock (2302), C3 at the loss (2303), and C4 at
		// the freeze (2304).
		assertEquals("2301", sas.status(CUSTOMER, "C1", "T1"));
		assertEquals("2302", sas.status(CUSTOMER, "C2", "T2"));
		assertEquals("2303", sas.status(CUSTOMER, "C3", "T3"));
		assertEquals("2304", sas.status(CUSTOMER, "C4", "T4"));
	}

	@Test
	public void bindAndForceBind() throws Exception {
		TestDb.card(CARD, null, "0", "0", "0", "0");
		TestDb.card(NEW_CARD, null, "0", "0", "0", "0");
		assertEquals("0000", sas.bind(CUSTOMER, CARD, "T1"));
		assertEquals("0000", sas.forceBind(OTHER, NEW_CARD, "T2"));
		// bind puts 1 in the middle field and forceBind puts 3; both log as action 2.
		assertEquals("1000/1/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("1000/3/" + OTHER, TestDb.state(NEW_CARD));
		assertEquals("2:0000,2:0000", TestDb.logs());
	}

	@Test
	public void bindNeedsAFreeCardAndACustomerWithoutOne() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		TestDb.card(NEW_CARD, null, "0", "0", "0", "0");
		// 2002 is returned both for a card already bound and for an unknown card. 2003 means
		// CUSTOMER already holds a card, and the free card is left untouched.
		assertEquals("2002", sas.bind(OTHER, CARD, "T1"));
		assertEquals("2002", sas.bind(OTHER, "UNKNOWN", "T2"));
		assertEquals("2003", sas.bind(CUSTOMER, NEW_CARD, "T3"));
		assertEquals("0000/0/", TestDb.state(NEW_CARD));
	}

	@Test
	public void unbindAndForceUnbind() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		TestDb.card(NEW_CARD, OTHER, "1", "0", "0", "0");
		assertEquals("0000", sas.unbind(CUSTOMER, CARD, "T1"));
		assertEquals("0000", sas.forceUnBind(OTHER, NEW_CARD, "T2"));
		// Each unbind sets the first digit to 2, drops the customer, and adds one CARDHISTORY row.
		assertEquals("2000/0/", TestDb.state(CARD));
		assertEquals("2000/0/", TestDb.state(NEW_CARD));
		assertEquals("2", TestDb.value("SELECT COUNT(1) FROM CARDHISTORY"));
		assertEquals("3:0000,3:0000", TestDb.logs());
	}

	@Test
	public void unbindNeedsANormalCard() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "1", "0", "0");
		// A locked card makes unbind fail with 2302, and the card and the history table stay as
		// they were.
		assertEquals("2302", sas.unbind(CUSTOMER, CARD, "T1"));
		assertEquals("1100/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("0", TestDb.value("SELECT COUNT(1) FROM CARDHISTORY"));
	}

	@Test
	public void change() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		TestDb.card(NEW_CARD, null, "0", "0", "0", "0");
		assertEquals("0000", sas.change(CUSTOMER, CARD, NEW_CARD, "T1"));
		assertEquals("2000/0/", TestDb.state(CARD));
		// The old card is released as in an unbind, and the new card is bound with middle field 3,
		// as forceBind does; the history row names the new card.
		assertEquals("1000/3/" + CUSTOMER, TestDb.state(NEW_CARD));
		assertEquals(NEW_CARD, TestDb.value("SELECT HISTORYCARDID FROM CARDHISTORY"));
		assertEquals("15:0000", TestDb.logs());
	}

	@Test
	public void changeRollsTheOldCardBackWhenTheNewOneIsNotFree() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		TestDb.card(NEW_CARD, OTHER, "1", "0", "0", "0");
		assertEquals("2002", sas.change(CUSTOMER, CARD, NEW_CARD, "T1"));
		// The new card belongs to OTHER, so the call gives 2002 and both cards read as before.
		assertEquals("1000/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("1000/0/" + OTHER, TestDb.state(NEW_CARD));
		assertEquals("2006", sas.change(OTHER, CARD, NEW_CARD, "T2"));
		assertEquals("0", TestDb.value("SELECT COUNT(1) FROM CARDHISTORY"));
	}

	@Test
	public void lockAndUnlock() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		assertEquals("0000", sas.lock(CUSTOMER, CARD, "T1"));
		// lock sets the second digit to 1 and unLock clears it; both log as action 6.
		assertEquals("1100/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("0000", sas.unLock(CUSTOMER, CARD, "T2"));
		assertEquals("1000/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("6:0000,6:0000", TestDb.logs());
	}

	@Test
	public void unlockNeedsLockSymbolOneAndOneRowOfTheCustomer() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "2", "0", "0");
		// A lock digit of 2 is refused with 2105.
		assertEquals("2105", sas.unLock(CUSTOMER, CARD, "T1"));
		TestDb.card(NEW_CARD, CUSTOMER, "1", "1", "0", "0");
		TestDb.card(NEW_CARD, CUSTOMER, "1", "1", "0", "0");
		// Two rows of the same card for one customer give 2106, and the lock stays set.
		assertEquals("2106", sas.unLock(CUSTOMER, NEW_CARD, "T2"));
		assertEquals("1100/0/" + CUSTOMER, TestDb.state(NEW_CARD));
	}

	@Test
	public void freezeAndUnfreeze() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		assertEquals("0000", sas.freeze(CUSTOMER, CARD, "T1"));
		assertEquals("1001/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("0000", sas.unfreeze(CUSTOMER, CARD, "T2"));
		assertEquals("1000/0/" + CUSTOMER, TestDb.state(CARD));
		// freeze sets the fourth digit and unfreeze clears it; they log as actions 11 and 12.
		assertEquals("11:0000,12:0000", TestDb.logs());
	}

	@Test
	public void loseByFaceOrPaperAndUnlose() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		assertEquals("0000", sas.loseByFace(CUSTOMER, CARD, "T1"));
		assertEquals("1010/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("0000", sas.unlose(CUSTOMER, CARD, "T2"));
		assertEquals("1000/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("0000", sas.loseByPaper(CUSTOMER, CARD, "T3"));
		// The third digit records how the card was lost: 1 by face, 2 by paper. The logs show
		// loseByFace as 10, unlose as 8 and loseByPaper as 9.
		assertEquals("1020/0/" + CUSTOMER, TestDb.state(CARD));
		assertEquals("10:0000,8:0000,9:0000", TestDb.logs());
	}

	@Test
	public void disuse() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		assertEquals("2006", sas.disuse(OTHER, CARD, "T1"));
		assertEquals("0000", sas.disuse(CUSTOMER, CARD, "T2"));
		assertEquals("2000/0/", TestDb.state(CARD));
		// disuse releases the card as unbind does, but the history row names the card itself. The
		// refused call by OTHER is logged too.
		assertEquals(CARD, TestDb.value("SELECT HISTORYCARDID FROM CARDHISTORY"));
		assertEquals("14:2006,14:0000", TestDb.logs());
	}

	@Test
	public void emptyCustomerOrCardGives0014() throws Exception {
		TestDb.card(CARD, CUSTOMER, "1", "0", "0", "0");
		// Each pair blanks one side with null or an empty string. Every job called here answers
		// 0014 and leaves the card unchanged, as the check after the loop shows.
		String[][] calls = { { null, CARD }, { "", CARD }, { CUSTOMER, null }, { CUSTOMER, "" } };
		for (String[] c : calls) {
			assertEquals("0014", sas.status(c[0], c[1], "T"));
			assertEquals("0014", sas.bind(c[0], c[1], "T"));
			assertEquals("0014", sas.unbind(c[0], c[1], "T"));
			assertEquals("0014", sas.lock(c[0], c[1], "T"));
			assertEquals("0014", sas.unLock(c[0], c[1], "T"));
			assertEquals("0014", sas.freeze(c[0], c[1], "T"));
			assertEquals("0014", sas.unfreeze(c[0], c[1], "T"));
			assertEquals("0014", sas.loseByFace(c[0], c[1], "T"));
			assertEquals("0014", sas.unlose(c[0], c[1], "T"));
			assertEquals("0014", sas.disuse(c[0], c[1], "T"));
			// For change, the blanked card is passed as the new card; the line after the loop
			// blanks the old card instead.
			assertEquals("0014", sas.change(c[0], CARD, c[1], "T"));
		}
		assertEquals("0014", sas.change(CUSTOMER, null, CARD, "T"));
		assertEquals("1000/0/" + CUSTOMER, TestDb.state(CARD));
	}
}
