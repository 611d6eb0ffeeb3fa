/*
 * Runs a modal purchase dialog paid by text message, stepped one frame at a time. setMessageBuy
 * picks an item and resets the dialog, and Buying calls doShop each frame until the dialog closes.
 * The static fields select and state are shared by every step. doShop draws a prompt, takes a yes
 * or no answer, asks pay to send the missing messages, waits for the result, then grants the
 * reward. Purchase progress and rewards are stored in a record store by saveBuyDate and read back
 * by loadBuyDate.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import king86.Control;
import king86.MsgPay;
import king86.PAINT;
import king86.TextUtil;

public class MessBuy {
	
	static MsgPay pay=new MsgPay();
	
	static final String gamename="shoalin3";
	
	static boolean 	MessShoping = false;
	
	/**
	 * ID indexes prompts, sendCounts, prices and remains. state 0 restarts the dialog at its
	 * prompt.
	 */
	public static void setMessageBuy(int ID) {
		select = ID;
		state = 0;
		MessShoping = true;
	}
	
	/**
	 * Call once per frame. The result is true while the dialog is still open, so the caller can
	 * pause its own update.
	 */
	public static boolean Buying(){
		
		if (MessShoping) {
			doShop();
		}
		
		return MessShoping;
	}
		private static String[] prompts = {
			"若寒长老生死如何？潜龙谷中存在什么阴谋？"+
			"答案等待英雄您去揭晓。只需发送2条短信，2元/条（不含通信费），便可永久开启所有关卡。"+
			"是否支付？",

			"感谢使用李小龙传奇正版游戏！12元一次激活，永久使用。需使用cmwap联网，重复激活不扣费。",
		
			"您的角色已死亡。只需发送1条短信，1元/条（不含通信费），便可恢复所有体力法力原地复活。是否支付？",
	
			"若寒长老生死如何？潜龙谷中存在什么阴谋？"+
			"答案等待英雄您去揭晓。只需发送1条短信，4元/条（不含通信费），便可永久开启所有关卡。"+
			"是否支付？",
			
			"行走江湖没有些银两怎么行？只需发送1条短信，2元/条（不含通信费），便可获得2000游戏币。是否支付？",

			"您的角色已死亡。只需发送1条短信，1元/条（不含通信费），便可恢复所有体力法力原地复活。是否支付？"
			
			};
		
	// remains: purchases left per item; 0 means already unlocked, -1 means unlimited
	private static int[] 
		sendCounts={2,1,1,1,1,1},
		prices={4,2,1,4,2,1},
		remains={1,-1,-1,1,-1,-1};
	
	/**
	 * state: 0 and 1 show the prompt, 2 waits for sending, 3 shows success, 4 shows failure and 5
	 * means declined.
	 */
	private static int select=0;
	private static int state=0;

	private static String[][] codes={
		{"01","06","02","01","06","02"},
		{"01","01","01","01","01","01"}
	};

	/**
	 * Set on the first frame after the success text finishes, so the closing key is only read on a
	 * later frame.
	 */
	private static boolean waitConfirm=false;

	private static void doShop() {
		PAINT.clearRect(Variable.g2, 0x083048);
		int kuangheight = 200;
		switch (state) {
			case 0:
			case 1:
				// A remains value of 0 marks a one-time item that is already unlocked. The dialog
				// shows a notice and closes once it is printed.
				if(remains[select]==0){
					drawBox("此功能已经开启，不用再次开启。                    ",
							240, kuangheight, ((320 - kuangheight) >> 1));
					if (TextUtil.isPrintOver()) {
						state=0;
						MessShoping = false;
						TextUtil.releasePrintText( false);
					}
				}else{
					
					StringBuffer ss = new StringBuffer();
					ss.append(prompts[select]);
				
					// For example, item 0 needs 2 messages; with 1 already sent, the prompt adds
					// that 1 more is needed.
					if(MsgPay.send_OK_like>0){
						ss.append("您已经成功发送过"+
							MsgPay.send_OK_like+"条短信。"+
							"只需再发送"+
							(sendCounts[select]-MsgPay.send_OK_like)+
							"条短信便可支付成功。");
					}
					
					drawBox(ss.toString(),240, kuangheight, ((320 - kuangheight) >> 1));
					
					
					if (TextUtil.isPrintOver()&&!TextUtil.isNext()) {
						TextUtil.renderSelection(Variable.g2, "是", "否");
						// The first frame that shows the choices only moves state from 0 to 1, so
						// a key held on that frame is not taken as an answer.
						if(state==1){
							if(Game.DO_KEY(32768)){
								
								// The count is reloaded from storage. If it already covers the
								// price, the reward is given without sending; otherwise only the
								// difference is sent, e.g. 2-1=1.
								MsgPay.send_OK_like=MsgPay.getBankMoney();								
								if(sendCounts[select]-MsgPay.send_OK_like<=0){
									grantReward();
									state=3;
								}else{
									String Tel="13900000000";
									String M_Text="这是你的两块";
									pay.payOneYuan(
										sendCounts[select] - MsgPay.send_OK_like,Tel,M_Text);								
									state=2;
								}	
							
								TextUtil.releasePrintText( false);
								
							}else if(Game.DO_KEY(65536)){
								state=5;
							}
						}else{
							state=1;
						}
					}
				}
				break;
				
			case 2:
				drawBox("正在联网请稍候……",	240, kuangheight, ((320 - kuangheight) >> 1));

				// Waits until the text is printed and no send is still in progress.
				if (TextUtil.isPrintOver()&&!MsgPay.Messaging()){
					TextUtil.releasePrintText( false);


					// With enough messages sent, the reward is granted. Otherwise setMessageBuy
					// re-shows the prompt with the updated count.
					if(MsgPay.getMessageState()==0){
						if(MsgPay.send_OK_like>=sendCounts[select]){
							grantReward();
						}else{
							setMessageBuy(select);
						}
					}else{
						state=4;
					}

				}

				break;

			case 3:
				drawBox("支付成功！祝您游戏愉快。",
						240, kuangheight, ((320 - kuangheight) >> 1));
				
				if(TextUtil.isPrintOver()){
					
					if(waitConfirm&&Game.DO_KEY(0xc020)){
						state=0;
						MessShoping = false;
						TextUtil.releasePrintText( false);
	
						waitConfirm=false;
						
						// Clears the key so the press does not also act in the game.
						Game.resetKey( 0);
					}else{
						waitConfirm=true;
					}
				}
				break;

			case 4:
				drawBox("网络连接失败，请重新设置网络。          ",
						240, kuangheight, ((320 - kuangheight) >> 1));
						
			  // MessShoping stays true, so the dialog returns to the prompt rather than closing.
			  if (TextUtil.isPrintOver()) {
				state=0;
				TextUtil.releasePrintText( false);
			  }	
			  break;
			  
			  
			case 5:
				if (TextUtil.isPrintOver()) {
					// Declining item 0 also returns to the menu.
					switch(select){
						case 0: cMIDlet.game.returnMenu();break;
					}
					state=0;
					MessShoping = false;		
					TextUtil.releasePrintText( false);
				}
				
				break;
		}
	}

	/**
	 * select%3 maps items 0 and 3 to opening the gate and items 1 and 4 to 2000 money; items 2 and
	 * 5 match no case here. The used messages are then taken from the stored count, remains drops
	 * only when positive (so -1 and 0 stay unchanged), and everything is saved.
	 */
	private static void grantReward(){
			switch(select%3){
				case 0:
					GameData.OpenGate = true;
					break;
					
				
				case 1:
					GameData.AddMoney(2000);
					break;					

			}
			
			MsgPay.send_OK_like-=sendCounts[select];
			MsgPay.saveBankMoney(MsgPay.send_OK_like);
			
			if(remains[select]>0)remains[select]--;
			
			saveBuyDate();
			
			state=3;

	}

 /**
  * Writes the six remains values, then OpenGate, then Money; loadBuyDate reads them back in the
  * same order. Record 1 is overwritten if it exists, otherwise it is added.
  */
 public static void saveBuyDate(){
	 byte[] data = null;
		try
		{
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 DataOutputStream dos = new DataOutputStream(baos);

		 for (int i = 0; i < remains.length; i++)
			 dos.writeInt(remains[i]);
		
		 dos.writeBoolean(GameData.OpenGate);
		 dos.writeInt(GameData.Money);
		
		 data = baos.toByteArray();
		 baos.close();
		 dos.close();
		}
		catch(Exception e)
		{
		}
		
		RecordStore rs = null;
		try
		{
		   rs = RecordStore.openRecordStore("buylike"+gamename,true);
		   if(rs.getNumRecords()>0)
			 rs.setRecord(1, data, 0, data.length);
		   else
			 rs.addRecord(data, 0, data.length);
		
		   rs.closeRecordStore();
		   rs = null;
		}catch(Exception e){
		}
	}
		
	/**
	 * If the store has no records, the current values are left unchanged.
	 */
	public  void loadBuyDate(){
		RecordStore rs = null;
		try
		{
		    rs = RecordStore.openRecordStore("buylike"+gamename,true);
		    if(rs.getNumRecords()>0)
		    {
		    		byte[] data = rs.getRecord(1);
		    		ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);

				for (int i = 0; i < remains.length; i++)
					remains[i] = dis.readInt();

                GameData.OpenGate=dis.readBoolean();
				GameData.Money=dis.readInt();
				

				bais.close();
				dis.close();
			}
			rs.closeRecordStore();
			rs = null;
		}catch(Exception e){System.out.println(e.toString());}
	}


	/**
	 * The shift binds after the subtraction, so with w=240 the outer box starts at x=0 and the
	 * inner one at x=1. Callers pass y=(320-200)>>1=60. One key mask finishes the typing or moves
	 * to the next page, the other finishes the typing or moves back a page.
	 */
	private static void drawBox(String text, int w, int h, int y) {
		PAINT.renderBox(Variable.g2, 240 - w >> 1, y, w, h, 0x410d48, 0xfeeda5);
		PAINT.renderBox(Variable.g2, 240 - (w - 2) >> 1, y + 1, w - 2, h - 2, 0xfeeda5, 0x8c8000);
		TextUtil.drawPrint(Variable.g2,text, 0xedffa4, 240 - (w-2 - Control.setFontWidth)+4 >> 1, y + 6, w - Control.setFontWidth, h - 8);
		
		if (Game.DO_KEY(51488)) {
			if (TextUtil.isPrintOver()) {
				
				if(!TextUtil.isNextPrint( ));				
				
			} else {
				TextUtil.breakPrint( );
			}
		}else if (Game.DO_KEY(1028)) {
			
			if (TextUtil.isPrintOver()) {
				TextUtil.isSubPrint( );
					
			} else {
				TextUtil.breakPrint( );
			}
		}
	}
}
