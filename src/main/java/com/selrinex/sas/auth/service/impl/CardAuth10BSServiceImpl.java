/*
 * Verifies a one-time code packed into a message string. auth passes the first 20 characters to
 * getAuthBean, which unpacks them into a card id and two codes, and then loads the card record by
 * that id. validateOTP compares the six-digit code with getOTP2 values, starting one past the
 * stored counter. On a match the counter moves to the matching position and the record is saved,
 * so an accepted code's counter is not checked again.
 */
package com.selrinex.sas.auth.service.impl;

import com.core.utils.bytes.HexUtil;
import com.core.utils.file.properties.PropertiesUtil;
import com.core.utils.time.TimeUtil;
import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.auth.dao.ICardAuthDAO;
import com.selrinex.sas.auth.service.ICardAuth10BSService;
import com.selrinex.sas.util.Constants;

import java.math.BigDecimal;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.openauthentication.otp.OneTimePasswordAlgorithm;

/***
 *        Mifare Authentication
 */
public class CardAuth10BSServiceImpl implements ICardAuth10BSService {

	private ICardAuthDAO cardAuthDAO;

	public CardAuth10BSServiceImpl(ICardAuthDAO cardAuthDAO) {
		this.cardAuthDAO = cardAuthDAO;
	}

	@Override
	public String auth(String soundMsg) {
		String responseCode = Constants.SUCCESS;
		try {
			// A message shorter than 20 characters gives an empty authCode, which the check below
			// turns into EC_AUTHCODE_LENGTH; a null message throws and ends as EC_OTHEREXCEPTION.
			String authCode = soundMsg.length() >= 20 ? soundMsg.substring(0, 20) : "";
			String pinCode = soundMsg.length() >= 20 ? soundMsg.substring(20) : "";
			log.info("sound message length: " + soundMsg.length() + " , authCode:" + authCode + ",pinCode length: " + pinCode.length());
			if("".equals(authCode)){
				responseCode = Constants.EC_AUTHCODE_LENGTH;
				return responseCode;
			}
			
			CardBase authBean=this.getAuthBean(authCode);
			CardBase cardBase=cardAuthDAO.get(authBean.getCardId(),null);
			if(cardBase==null){
				responseCode = Constants.EC_TOKEN_NOT_FOUND;
				return responseCode;
			}
			responseCode=this.validateOTP(cardBase,authBean.getOtp2());
		} catch (Exception e) {
			responseCode = Constants.EC_OTHEREXCEPTION;
			log.error(e.getMessage());
		}

		log.info("Response Code: " + responseCode);
		return responseCode;

	}
	
	private CardBase getAuthBean(String authSoundMsg){
		CardBase bean=new CardBase();
		int[] DecodedData=HexUtil.str2HexIntArray(authSoundMsg);
		int entire=0;
		int pending=0;
		
		//cardId
		pending=DecodedData[3];
		// The card id is built from the values at indexes 0 to 3, dropping the low 3 bits of index
		// 3; e.g. values 0,0,1,8 give (1<<5)+(8>>3)=33, padded to "0000000033" and prefixed with
		// PREX_TOKEN_SN.
		entire=pending>>3;
		pending=DecodedData[2];
		entire+=pending<<5;
		pending=DecodedData[1];
		entire+=pending<<13;
		pending=DecodedData[0];
		entire+=pending<<21;
		StringBuffer tokenIdPref=new StringBuffer();
		for(int i=(entire+"").length();i<10;i++){
			tokenIdPref.append("0");
		}
		bean.setCardId(Constants.PREX_TOKEN_SN+tokenIdPref+entire);
		
		//otp1
		pending=DecodedData[7];
		// This code takes the low 3 bits of index 3 as its top bits, then indexes 4 to 6 and the
		// high half of index 7, and is padded to ten digits.
		entire=pending>>4;
		pending=DecodedData[6];
		entire+=pending<<4;
		pending=DecodedData[5];
		entire+=pending<<12;
		pending=DecodedData[4];
		entire+=pending<<20;
		pending=DecodedData[3];
		entire+=(pending&7)<<28;
		BigDecimal bigDecimal=new BigDecimal("10000000000");
		BigDecimal res=new BigDecimal(entire).remainder(bigDecimal);
		StringBuffer otp1Pref=new StringBuffer();
		for(int i=res.toString().length();i<10;i++){
			otp1Pref.append("0");
		}
		bean.setOtp1(otp1Pref+res.toString());
		
		//otp2
		pending=DecodedData[9];
		// The six-digit code takes the low 4 bits of index 7, then indexes 8 and 9; e.g. 1,0,0
		// gives 65536, kept modulo 1000000 and padded to "065536".
		entire=pending;
		pending=DecodedData[8];
		entire+=pending<<8;
		pending=DecodedData[7];
		entire+=(pending&15)<<16;
		String otp2=""+(entire%1000000);
		StringBuffer otp2Pref=new StringBuffer();
		for(int i=otp2.length();i<6;i++){
			otp2Pref.append("0");
		}
		bean.setOtp2(otp2Pref.toString()+otp2);
		
	    return bean;
	}
	
	private String validateOTP(CardBase tokenBase,String authOTP){
		String errorCode = Constants.SUCCESS;
		boolean isEqual=false;
		int moving=0;
		try{
			// With stored counter 10 the first try uses 11; a code matching counter 13 is found at
			// i=2 in the loop below, and 13 is saved.
			long currCount=tokenBase.getCounter()+1;
			String otp=this.getOTP2(tokenBase.getSecret2(), currCount);
			if(!authOTP.equals(otp)){
				//口令不相同，尝试移动因子后再判断
				moving=PropertiesUtil.getInstance().getInt("moving.factor");
				for(int i=1;i<=moving;i++){
					otp=this.getOTP2(tokenBase.getSecret2(), currCount+i);
					if(i%100==0){
						log.info("the counter of matching :"+i);
					}
					if(authOTP.equals(otp)){
						currCount+=i;
						isEqual=true;
						break;
					}
				}
			}
			else{
				//首次计算即匹配
				isEqual=true;
			}
			//验证相等时 ，读取cardbase后更新 counter
			if(isEqual){
				log.info("auth success , counter="+currCount);
				tokenBase.setCounter(currCount);
				tokenBase.setUpdateTime(TimeUtil.getCurrTime(3));
				//保存计数器
				cardAuthDAO.update(tokenBase);
			}
			else{
				log.info("auth fail , the counter wasn't updated : "+tokenBase.getCounter());
				log.warn("add movingfactor "+moving+" times after, authenticate failed still, Counter: "+tokenBase.getCounter());
				errorCode=Constants.EC_PWD_ERROR;
			}
		}catch(Exception e){
			e.printStackTrace();
			log.error(e.getMessage());
			errorCode=Constants.EC_OTHEREXCEPTION;
		}
		return errorCode;
	}
	
	
	/***
	 * 根据密钥和计数器计算6位动态口令
	 * @param secret   密钥
	 * @param counter  计数器
	 * @return
	 */
	public String getOTP2(byte[] secret,long counter) throws InvalidKeyException, NoSuchAlgorithmException {
		// Delegates to the HOTP generator with the digit count, checksum flag and truncation
		// offset taken from Constants.
		return OneTimePasswordAlgorithm.generateOTP(secret, counter, Constants.CODE_DIGITS, Constants.ADD_CHECK_SUM, Constants.TRANCATION_OFFSET);
	}


	private Log log = LogFactory.getLog(CardAuth10BSServiceImpl.class);

}
