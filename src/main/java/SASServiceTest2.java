/*
 * Drives the rest of SASService: authentication and sync from an auth message, status queries,
 * plain and forced binding and unbinding, locking and unlocking, and card replacement. setUp gives
 * every test a new service, customer "123456", two fixed card numbers, two auth messages and a
 * millisecond-stamped trade number. Most tests send null and empty arguments first and expect
 * "0014", then one or two failing cases with their own codes, then one success call expecting
 * "0000". The card numbers ending 456, 457 and 458 play different roles from test to test, so the
 * outcomes rest on the service's stored state, not on anything these tests create.
 */
import com.selrinex.sas.lf.SASService;
import com.selrinex.sas.util.SASUtil;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SASServiceTest2 {
    private SASService sas;
    private String sCustomId; // 客户号
    private String tradeNo;        //流水号
    private String authMessage;//随行宝认证信息
    private String oldAuthMessage;//随行宝旧认证信息
    /**
     * Status code of the most recent call, asserted on the line after each assignment.
     */
    private String recode;
    private String cardid;//随行宝卡号
    private String newcardid;//新随行宝卡号
    
    @Before
    public void setUp() throws Exception {
        sas = new SASService();
        // Begins with the same 19 digits as cardid, followed by 17 more; testAuth and testSyn
        // repeat this value as a literal for their success calls instead of reading the field.
        authMessage="040400032192012345615053617827397527";
		// A 40-character value in a different format from authMessage; testOldAuth sends it to the
		// same auth method for its success case.
		oldAuthMessage="9980E1DDA6252E1A045799999999999999999999";
        sCustomId = "123456";
        cardid="0404000321920123456";
        // Differs from cardid only in the last digit; testChange is the only test that reads this
        // field.
        newcardid="0404000321920123458";
        // Same 17-character pattern as in SASServiceTest; each test reuses this one value for all
        // of its calls.
        tradeNo = "TEST" + SASUtil.getNow("yyyyMMddHHmmssSSS");
    }

    @Test
    public void testAuth() {
        // 客户号、随行宝认证信息不能为空
        recode = sas.auth(null, authMessage, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.auth(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.auth(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝认证信息为空串
        recode = sas.auth("", authMessage, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.auth(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.auth("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 认证失败		验证码不正确
        recode = sas.auth(sCustomId, "040400032192012345915053617827397527", tradeNo);
        // The message just sent differs from authMessage in one digit, and the expected code is
        // "0050" rather than a lookup code such as "2006".
        Assert.assertEquals("0050", recode);

        // 认证成功
        recode = sas.auth(sCustomId, "040400032192012345615053617827397527", tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Checks only the auth message, not a null or empty customer, and expects "0001" for a wrong
     * old-format message where testAuth expects "0050".
     */
    @Test
	public void testOldAuth(){
    	recode = sas.auth(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.auth(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
      //认证失败，客户验证码错误
      recode = sas.auth(sCustomId, "9880E1DDA6252E1A045799999999999999999999", tradeNo);
      // The failing message differs from oldAuthMessage only in its second character.
      Assert.assertEquals("0001", recode);
      //认证成功
      recode = sas.auth(sCustomId, oldAuthMessage, tradeNo);
      Assert.assertEquals("0000", recode);
    }
    
    @Test
    public void testStatus() {
        // 客户号、随行宝账号不能为空
        recode = sas.status(null, cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.status(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.status(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.status("", cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.status(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.status("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号未绑定此随行宝
        recode = sas.status(sCustomId, "0404000321920123459", tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功查询状态
        recode = sas.status(sCustomId, cardid, tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * forceBind is held to the same codes as bind for the same card numbers: "2002" for the number
     * ending 457, "2003" for 458 and "0000" for 456.
     */
    @Test
    public void testForceBind() {
    	// 客户号、随行宝账号不能为空
        recode = sas.forceBind(null, cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.forceBind(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.forceBind(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.forceBind("", cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.forceBind(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.forceBind("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 随行宝不存在
        recode = sas.forceBind(sCustomId, "0404000321920123457", tradeNo);
        Assert.assertEquals("2002", recode);
        
        //随行宝已解绑
        recode = sas.forceBind(sCustomId, "0404000321920123458", tradeNo);
        Assert.assertEquals("2003", recode);

        // 成功绑定
        recode = sas.forceBind(sCustomId, "0404000321920123456", tradeNo);
        // The card sent just before is a literal equal to cardid, not the field, so editing cardid
        // in setUp leaves this success case unchanged.
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * The failure here is "2006", not the "2002" or "2003" codes bind gives, so unbinding reports
     * an unmatched card with the same code as status and lock.
     */
    @Test
    public void testForceUnBind(){
    	//客户号、随行宝账号不能为空
    	recode = sas.forceUnBind(null, cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.forceUnBind(sCustomId, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.forceUnBind(null, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	//客户号、随行宝账号为空串
    	recode = sas.forceUnBind("", cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.forceUnBind(sCustomId, "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.forceUnBind("", "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	// 随行宝不存在
    	recode = sas.forceUnBind(sCustomId, "0404000321920123458", tradeNo);
    	Assert.assertEquals("2006", recode);
    	
    	// 成功解绑
        recode = sas.forceUnBind(sCustomId, "0404000321920123457", tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Null and empty cases use the cardid field while the later cases pass literals, separating a
     * card reported as absent ("2002") from one reported as already unbound ("2003").
     */
    @Test
    public void testBind() {
        // 客户号、随行宝账号不能为空
        recode = sas.bind(null, cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.bind(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.bind(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.bind("", cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.bind(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.bind("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 随行宝不存在
        recode = sas.bind(sCustomId, "0404000321920123457", tradeNo);
        Assert.assertEquals("2002", recode);
        
        //随行宝已解绑
        recode = sas.bind(sCustomId, "0404000321920123458", tradeNo);
        Assert.assertEquals("2003", recode);

        // 成功绑定
        recode = sas.bind(sCustomId, "0404000321920123456", tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Same inputs and codes as testForceUnBind, so plain and forced unbinding are held to one
     * outcome per card.
     */
    @Test
    public void testUnBind() {
    	//客户号、随行宝账号不能为空
    	recode = sas.unbind(null, cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unbind(sCustomId, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unbind(null, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	//客户号、随行宝账号为空串
    	recode = sas.unbind("", cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unbind(sCustomId, "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unbind("", "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	// 随行宝不存在
        recode = sas.unbind(sCustomId, "0404000321920123458", tradeNo);
        Assert.assertEquals("2006", recode);
        
        //成功解除绑定关系
        recode = sas.unbind(sCustomId, "0404000321920123457", tradeNo);
        Assert.assertEquals("0000", recode);
    }
    
    /**
     * Expects "2006" for the number ending 456, which testStatus queries with "0000", and "0000"
     * for the number ending 457.
     */
    @Test
    public void testLock(){
    	// 客户号、随行宝账号不能为空
        recode = sas.lock(null, cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.lock(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.lock(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.lock("", cardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.lock(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.lock("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号未绑定此随行宝
        recode = sas.lock(sCustomId, "0404000321920123456", tradeNo);
        Assert.assertEquals("2006", recode);
        
        // 成功锁定
        recode = sas.lock(sCustomId, "0404000321920123457", tradeNo);
        Assert.assertEquals("0000", recode);
    }
    
    /**
     * Same card roles and codes as testLock, so lock and unLock agree on which pair counts as
     * bound.
     */
    @Test
    public void testUnLock(){
    	//客户号、随行宝账号不能为空
    	recode = sas.unLock(null, cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unLock(sCustomId, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unLock(null, null, tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	//客户号、随行宝账号为空串
    	recode = sas.unLock("", cardid, tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unLock(sCustomId, "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	recode = sas.unLock("", "", tradeNo);
    	Assert.assertEquals("0014", recode);
    	
    	//客户号未绑定此随行宝
    	recode = sas.unLock(sCustomId, "0404000321920123456", tradeNo);
    	Assert.assertEquals("2006", recode);
    	
    	//成功解锁
    	recode = sas.unLock(sCustomId, "0404000321920123457", tradeNo);
    	Assert.assertEquals("0000", recode);
    }
    
    /**
     * syn takes an auth message just as auth does and is held to the same codes for the same
     * messages, including "0050" for the one-digit-off message.
     */
    @Test
    public void testSyn(){
    	// 客户号、随行宝认证信息不能为空
        recode = sas.syn(null, authMessage, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.syn(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.syn(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝认证信息为空串
        recode = sas.syn("", authMessage, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.syn(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.syn("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 同步失败		验证码不正确
        recode = sas.syn(sCustomId, "040400032192012345915053617827397527", tradeNo);
        Assert.assertEquals("0050", recode);

        // 同步成功
        recode = sas.syn(sCustomId, "040400032192012345615053617827397527", tradeNo);
        Assert.assertEquals("0000", recode);
    }
    
    /**
     * change takes a third card number, so the null and empty checks cover each of the three
     * positions in turn, then all three at once.
     */
    @Test
    public void testChange(){
    	// 客户号、原随行宝账号、新随行宝账号不能为空
        recode = sas.change(null, cardid, newcardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change(sCustomId, null, newcardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change(sCustomId, cardid, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change(null, null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、原随行宝账号、新随行宝账号为空串
        recode = sas.change("", cardid, newcardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change(sCustomId, "", newcardid, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change(sCustomId, cardid, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.change("", "", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号未绑定此随行宝
        recode = sas.change(sCustomId, "0404000321920123458", "0404000321920123456", tradeNo);
        Assert.assertEquals("2006", recode);
        
        // 新随行宝已被绑定
        recode = sas.change(sCustomId, "0404000321920123457", "0404000321920123456", tradeNo);
        // With the number ending 457 as the old card, the new card decides the outcome: 456 gives
        // "2002" here and 458 gives "0000" below.
        Assert.assertEquals("2002", recode);

        // 成功替换
        recode = sas.change(sCustomId, "0404000321920123457", "0404000321920123458", tradeNo);
        Assert.assertEquals("0000", recode);
    }

}
