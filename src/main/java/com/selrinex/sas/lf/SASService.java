/*
 * Exposes one public method per card operation, each of which chooses a command object and an
 * action code and then funnels into the eight-argument exe. exe packs the customer id, card ids,
 * auth message, action code and trade number into a fresh CardBase, installs the command on the
 * shared Invoker and returns whatever string the invoker yields. Every call logs its arguments
 * first and its elapsed time last, through logRunTime. The invoker, cardBase and recode fields are
 * instance state that each call overwrites, so within one call setCommand has to come before
 * invoke.
 */
package com.selrinex.sas.lf;

import com.selrinex.sas.auth.bean.CardBase;
import com.selrinex.sas.lf.command.AuthCommand;
import com.selrinex.sas.lf.command.BindCommand;
import com.selrinex.sas.lf.command.ChangeCommand;
import com.selrinex.sas.lf.command.DisuseCommand;
import com.selrinex.sas.lf.command.FreezeCommand;
import com.selrinex.sas.lf.command.ICommand;
import com.selrinex.sas.lf.command.LockCommand;
import com.selrinex.sas.lf.command.LoseCommand;
import com.selrinex.sas.lf.command.StatusCommand;
import com.selrinex.sas.lf.command.SynCommand;
import com.selrinex.sas.lf.command.UnBindCommand;
import com.selrinex.sas.lf.command.UnFreezeCommand;
import com.selrinex.sas.lf.command.UnLockCommand;
import com.selrinex.sas.lf.command.UnLoseCommand;
import com.selrinex.sas.lf.mw.Invoker;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/* 总类，声明了所有的服务模块 */
public class SASService {
	private Log log = LogFactory.getLog(SASService.class);
	/**
	 * Threshold in milliseconds for logRunTime; a run longer than this is logged at warn level
	 * instead of info.
	 */
	private final int TIMEOUT = 200;

	/**
	 * One invoker serves every operation; exe swaps its command on each call.
	 */
	private Invoker invoker = new Invoker();
	/**
	 * Hold the request and the result of the latest exe call; each call replaces both.
	 */
	private CardBase cardBase;
	private String recode;

	// 执行认证
	public String auth(String sCustomId, String sAuthMessage, String tradeNo) {
		// Auth sends no card id and no action code; only the auth message and trade number reach
		// the command.
		return exe(sCustomId, null, sAuthMessage, null, null, tradeNo,
				new AuthCommand(), "auth");
	}

	// 执行锁卡
	public String lock(String sCustomId, String sAudioCardId, String tradeNo) {
		// Lock and unLock differ only in command and in the Lock code, "1" versus "0".
		return exe(sCustomId, sAudioCardId, Lock.LOCK_SYMBOL_LOCK, tradeNo,
				new LockCommand(), "lock");
	}

	public String unLock(String sCustomId, String sAudioCardId, String tradeNo) {
		return exe(sCustomId, sAudioCardId, Lock.LOCK_SYMBOL_UNLOCK, tradeNo,
				new UnLockCommand(), "unLock");
	}

	// 执行解绑
	public String unbind(String sCustomId, String sAudioCardId, String tradeNo) {
		// The action code is the only thing that separates plain bind and unbind ("1", "0") from
		// the forced variants ("3", "2"), which reuse the same two command classes.
		return exe(sCustomId, sAudioCardId, Bind.BIND_SYMBOL_UNBIND, tradeNo,
				new UnBindCommand(), "unbind");
	}

	// 执行绑定
	public String bind(String sCustomId, String sAudioCardId, String tradeNo) {
		return exe(sCustomId, sAudioCardId, Bind.BIND_SYMBOL_BIND, tradeNo,
				new BindCommand(), "bind");
	}

	public String forceUnBind(String sCustomId, String sAudioCardId,
			String tradeNo) {
		return exe(sCustomId, sAudioCardId, Bind.BIND_SYMBOL_FORCEUNBIND,
				tradeNo, new UnBindCommand(), "forceUnBind");
	}

	public String forceBind(String sCustomId, String sAudioCardId, String tradeNo) {
		return exe(sCustomId, sAudioCardId, Bind.BIND_SYMBOL_FORCEBBIND,
				tradeNo, new BindCommand(), "forceBind");
	}

	public String change(String sCustomId, String sOldAudioCardId,
			String sNewAudioCardId, String tradeNo) {
		// The new card is passed in the card-id slot, so exe stores it as both cardId and
		// newCardId, while the old card lands in oldCardId; the action is the force-bind code "3".
		return exe(sCustomId, sNewAudioCardId, null, sOldAudioCardId,
				Bind.BIND_SYMBOL_FORCEBBIND, tradeNo, new ChangeCommand(),
				"change");
	}

	public String syn(String sCustomId, String sAuthMessage, String tradeNo) {
		// Same argument shape as auth: no card id and no action, only the message.
		return exe(sCustomId, null, sAuthMessage, null, null, tradeNo,
				new SynCommand(), "syn");
	}

	public String status(String sCustomId, String sAudioCardId, String tradeNo) {
		// Status and disuse carry no action code; the command alone decides the operation.
		return exe(sCustomId, sAudioCardId, null, tradeNo,
				new StatusCommand(), "query-status");
	}

	public String disuse(String sCustomId, String sAudioCardId, String tradeNo){
		return exe(sCustomId, sAudioCardId, null, tradeNo,
			new DisuseCommand(), "disuse");
	}
	
	// 冻结
	public String freeze(String sCustomId, String sAudioCardId, String tradeNo) {
		// Freeze sends "1" and unfreeze "0", each with its own command class.
		return exe(sCustomId, sAudioCardId, Freeze.FREEZE_SYMBOL_UNNORMAL,
				tradeNo, new FreezeCommand(), "freeze");
	}

	public String unfreeze(String sCustomId, String sAudioCardId, String tradeNo){
		return exe(sCustomId, sAudioCardId, Freeze.FREEZE_SYMBOL_NORMAL,
				tradeNo, new UnFreezeCommand(), "unfreeze");
	}
	
	public String loseByFace(String sCustomId, String sAudioCardId,
			String tradeNo) {
		// Both loss variants share LoseCommand and are told apart by code "1" or "2"; unlose uses
		// UnLoseCommand with "0".
		return exe(sCustomId, sAudioCardId, Loss.LOSS_SYMBOL_MLOSE, tradeNo,
				new LoseCommand(), "lose-by-face");
	}

	public String loseByPaper(String sCustomId, String sAudioCardId,
			String tradeNo) {
		return exe(sCustomId, sAudioCardId, Loss.LOSS_SYMBOL_WLOSE, tradeNo,
				new LoseCommand(), "lose-by-paper");
	}

	public String unlose(String sCustomId, String sAudioCardId, String tradeNo){
		return exe(sCustomId, sAudioCardId,Loss.LOSS_SYMBOL_UNLOSE,tradeNo,new UnLoseCommand(),"unlose"); 
	}
	/**
	 * Short form for card operations that need neither an auth message nor an old card id.
	 */
	private String exe(String sCustomId, String sAudioCardId, String symbol,
			String tradeNo, ICommand command, String method) {
		return exe(sCustomId, sAudioCardId, null, null, symbol, tradeNo,
				command, method);
	}

	private String exe(String sCustomId, String sAudioCardId,
			String sAuthMessage, String oldCard, String symbol, String tradeNo,
			ICommand command, String method) {
		// Captured before the bean is built, so the logged run time covers bean setup plus the
		// command's execution.
		Date d = new Date();
		log.info(method + ": " + tradeNo + "," + sAudioCardId + "," + sCustomId);

		// Must precede invoke, since the shared invoker still holds the previous call's command.
		invoker.setCommand(command);
		// A new bean per call keeps fields from an earlier request out of this one.
		cardBase = new CardBase();
		cardBase.setCardId(sAudioCardId);
		cardBase.setCustomerId(sCustomId);
		cardBase.setAction(symbol);
		cardBase.setTradeNo(tradeNo);
		cardBase.setOldCardId(oldCard);
		// newCardId always mirrors cardId; only change supplies a separate oldCardId.
		cardBase.setNewCardId(sAudioCardId);
		cardBase.setAuthMessage(sAuthMessage);
		recode = invoker.invoke(cardBase);

		logRunTime(method, d);
		return recode;
	}

	/**
	 * Example: a call taking 250 ms is logged as a warning; one taking exactly 200 ms is not
	 * greater than TIMEOUT and is logged at info.
	 */
	public void logRunTime(String name, Date d) {
		long ms = new Date().getTime() - d.getTime();
		if (ms > TIMEOUT) {
			log.warn(name + " of run-time is " + ms + "ms");
		} else {
			log.info(name + " of run-time is " + ms + "ms");
		}
	}

	/**
	 * Action codes stored as strings in the bean's action field; each group reuses "0" and "1", so
	 * a code means something only together with its command.
	 */
	class Loss {
		public static final String LOSS_SYMBOL_UNLOSE = "0";
		public static final String LOSS_SYMBOL_MLOSE = "1";
		public static final String LOSS_SYMBOL_WLOSE = "2";
	}

	class Bind {
		public static final String BIND_SYMBOL_UNBIND = "0";
		public static final String BIND_SYMBOL_BIND = "1";
		public static final String BIND_SYMBOL_FORCEUNBIND = "2";
		public static final String BIND_SYMBOL_FORCEBBIND = "3";
	}

	class Lock {
		public static final String LOCK_SYMBOL_UNLOCK = "0";// 未锁
		public static final String LOCK_SYMBOL_LOCK = "1";// 锁定
	}
	
	class Freeze{
		public static final String FREEZE_SYMBOL_NORMAL = "0";
		public static final String FREEZE_SYMBOL_UNNORMAL="1";
	}
}
