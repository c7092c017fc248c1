/*
 * Exercises six card operations of SASService (disuse, freeze, unfreeze, loseByFace, loseByPaper
 * and unlose), each of which takes a customer id, a card account and a trade number and returns a
 * status code string. setUp runs before every test method, so each test gets a new SASService and
 * the same fixed ids. Every test follows one order: null ids expecting "0014", empty ids expecting
 * "0014", an unknown id on either side expecting "2006", and finally the fixture pair expecting
 * "0000". The success assertions pass only if the service's data already holds customer "123456"
 * with account "0404000321920123456" in a state that allows the operation.
 */
import com.selrinex.sas.lf.SASService;
import com.selrinex.sas.util.SASUtil;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SASServiceTest {
    /**
     * A new instance is assigned in setUp before each test method, so no test calls the object
     * another test used.
     */
    private SASService sas;
    private String sCustomId; // 客户号
    private String sAudioCardId;  //随行宝账号
    private String tradeNo;        //流水号
    /**
     * Holds the code from the latest call only; every assignment is asserted on the next line, so
     * no value here is read across steps.
     */
    private String recode;
    
    @Before
    public void setUp() throws Exception {
        sas = new SASService();
        sCustomId = "123456";
        sAudioCardId = "0404000321920123456";
        // Passes a 17-character date pattern to SASUtil.getNow and prefixes "TEST"; every call
        // inside one test then reuses this one trade number.
        tradeNo = "TEST" + SASUtil.getNow("yyyyMMddHHmmssSSS");
    }

    @Test
    public void testDisuse() {
        // 客户号、随行宝账号不能为空
        recode = sas.disuse(null, sAudioCardId, tradeNo);
        // Each case is asserted right after its own call, so a failure points to the exact
        // argument combination that was not rejected.
        Assert.assertEquals("0014", recode);
        recode = sas.disuse(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.disuse(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.disuse("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.disuse(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.disuse("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.disuse(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        // The same unknown string now sits in the customer position and must also give "2006", so
        // the test needs the same code whichever id is unknown.
        recode = sas.disuse("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功作废
        recode = sas.disuse(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Mirrors testDisuse step for step against freeze, with the same inputs and expected codes.
     */
    @Test
    public void testFreeze() {
        // 客户号、随行宝账号不能为空
        recode = sas.freeze(null, sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.freeze(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.freeze(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.freeze("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.freeze(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.freeze("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.freeze(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        recode = sas.freeze("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功冻结
        recode = sas.freeze(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Expects "0000" for the fixture pair without calling freeze first, so that outcome rests on
     * the service's existing data alone.
     */
    @Test
    public void testUnfreeze() {
        // 客户号、随行宝账号不能为空
        recode = sas.unfreeze(null, sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unfreeze(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unfreeze(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.unfreeze("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unfreeze(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unfreeze("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.unfreeze(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        recode = sas.unfreeze("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功解冻
        recode = sas.unfreeze(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);
    }
    
    /**
     * Face-based loss report, checked with the same null, empty, unknown and success inputs as the
     * other operations.
     */
    @Test
    public void testLoseByFace() {
        // 客户号、随行宝账号不能为空
        recode = sas.loseByFace(null, sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByFace(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByFace(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.loseByFace("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByFace(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByFace("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.loseByFace(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        recode = sas.loseByFace("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功挂失
        recode = sas.loseByFace(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * Uses the same inputs and codes as testLoseByFace, so both loss routes are held to one
     * validation contract.
     */
    @Test
    public void testLoseByPaper() {
        // 客户号、随行宝账号不能为空
        recode = sas.loseByPaper(null, sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByPaper(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByPaper(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.loseByPaper("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByPaper(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.loseByPaper("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.loseByPaper(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        recode = sas.loseByPaper("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功挂失
        recode = sas.loseByPaper(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);

    }
    
    /**
     * No test method here reports a loss before this one runs, and JUnit fixes no order among test
     * methods, so success relies on stored data.
     */
    @Test
    public void testUnlose() {
        // 客户号、随行宝账号不能为空
        recode = sas.unlose(null, sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unlose(sCustomId, null, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unlose(null, null, tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号为空串
        recode = sas.unlose("", sAudioCardId, tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unlose(sCustomId, "", tradeNo);
        Assert.assertEquals("0014", recode);
        recode = sas.unlose("", "", tradeNo);
        Assert.assertEquals("0014", recode);
        
        // 客户号、随行宝账号不存在
        recode = sas.unlose(sCustomId, "999999999999999X", tradeNo);
        Assert.assertEquals("2006", recode);
        recode = sas.unlose("999999999999999X", sAudioCardId, tradeNo);
        Assert.assertEquals("2006", recode);

        // 成功解挂
        recode = sas.unlose(sCustomId, sAudioCardId, tradeNo);
        Assert.assertEquals("0000", recode);

    }

}
