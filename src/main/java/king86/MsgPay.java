/*
 * Sends a text message on a background thread and keeps small integers in RMS record stores.
 * payOneYuan stores the target and text in static fields and starts a thread whose run calls
 * sendSms. Callers then poll Messaging until it turns false and read getMessageState. A successful
 * send raises a counter and writes it to the "Bank" store. A second store holds one int, read by
 * getPassedLevel and written by saveToRMS.
 */
package king86;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class MsgPay implements Runnable
{
	  /**
	   * Shared with the worker thread; set by payOneYuan before the thread starts, read in run.
	   */
	  private static String phoneNumber;
	  private static String messageText;
	  public static final String strRecordName = "shaolin2Mess";
	  
	  private final byte codeZero = 0;
	  private final byte codeOne  = 1;		//发送短信失败，无短信发送权限		
	  private final byte codeTwo  = 2;		//发送短信失败	
	  private static final byte ZERO_CODE = 0;//发送短信成功
	  
	  /**
	   * A call made while a send is in progress is ignored, so its number and text are dropped
	   * rather than queued.
	   */
	  public void payOneYuan(int MaxYuan,String Tel,String code){
		  if(!sending){
			  sending = true;
			  maxYuan = MaxYuan;
			  phoneNumber = Tel;
			  messageText = code;
			  new Thread(this).start();
		  }
	  }
	  private static boolean sending = false;
	  /**
	   * Holds the sendSms result code (0, 1 or 2) and is only meaningful once sending has gone
	   * back to false.
	   */
	  private static int messageState ;
	  private static int maxYuan = 0;
	  
	public void run(){
			messageState = sendSms(phoneNumber, messageText);
			// Cleared after messageState is written, so a poller that sees false also sees this
			// send's result.
			sending = false;
	}
	
	public static boolean Messaging(){
		return sending;
	}
	
	public static int getMessageState(){
		return messageState;
	}
	
	/**
	 * Counts successful sends starting from 0 and is written to the Bank store after each one, so
	 * the stored value is this counter, not a running sum.
	 */
	public static int send_OK_like = 0; 
	private byte sendSms(String strPort, String strDictate) 
	{
		// Defaults to 2, so an IOException falls through to the plain-failure code.
		byte result = codeTwo;
		javax.wireless.messaging.MessageConnection conn = null;
		try
		{				
			String address = "sms://" + strPort;
			conn = (javax.wireless.messaging.MessageConnection)javax.microedition.io.Connector.open(address);
			javax.wireless.messaging.TextMessage msg = (javax.wireless.messaging.TextMessage)conn.newMessage(javax.wireless.messaging.MessageConnection.TEXT_MESSAGE);
			msg.setAddress(address);
			msg.setPayloadText(strDictate);
			conn.send(msg);
			send_OK_like++;
			saveBankMoney(send_OK_like);
			result = ZERO_CODE;
		}catch(java.lang.SecurityException e)
		{
			result = codeOne;//权限
		}catch(java.io.IOException e)
		{
			e.printStackTrace();
		}finally
		{
			// Closing in finally releases the connection on success and on each failure path; a
			// close error is ignored so it can't change the result.
			try
			{
				if(conn != null)
				{
					conn.close();
				}
			}catch(java.io.IOException e)
			{
			}
		}
		return result;
	}
	//获取短信下载的钱的数目
	public static int getBankMoney(){
		java.io.ByteArrayInputStream bais;
		java.io.DataInputStream dis;
		int result = 0;
		javax.microedition.rms.RecordStore rs =null; 
    	try
    	{
    		rs = javax.microedition.rms.RecordStore.openRecordStore(strRecordName+"Bank",true);
    		if(rs.getNumRecords() > 0)
    		{
                byte[] data = rs.getRecord(1);
    		bais = new ByteArrayInputStream(data);
                dis=new DataInputStream(bais);
    		result = dis.readInt();
                bais.close();
                dis.close();
    		rs.closeRecordStore();
    		rs=null;
            }
    		rs.closeRecordStore();
    		rs=null;
    	}catch(Exception e)
    	{
    	}
		return result;
	}
	
	public static void saveBankMoney(int Money){
		java.io.ByteArrayOutputStream baos;
		java.io.DataOutputStream dos;
		byte data[] = null;
    	try
    	{
    		baos = new java.io.ByteArrayOutputStream();
    		dos = new java.io.DataOutputStream(baos);
    		// writeInt produces four big-endian bytes, for example 5 becomes 00 00 00 05, which
    		// readInt in getBankMoney turns back into 5.
    		dos.writeInt(Money);
    		data = baos.toByteArray();
    		baos.close();
    		dos.close();
    	}catch(Exception e)
		{
		}
    	
    	javax.microedition.rms.RecordStore rs = null;
    	try
    	{
    		rs = javax.microedition.rms.RecordStore.openRecordStore(strRecordName +"Bank",true);
    		// Record 1 is the first id RMS assigns, so the store is overwritten in place after the
    		// first add and keeps a single record.
    		if(rs.getNumRecords() > 0)
    		{
    			rs.setRecord(1, data, 0, data.length);
    		}
    		else
    		{
    			rs.addRecord(data,0,data.length);
    		}
    		rs.closeRecordStore();
    		rs = null;
    	}catch(Exception e)
    	{
    	}
	}
	/**
	 * Checks the base store, not the Bank store, so it reports whether saveToRMS has ever written.
	 */
	public static boolean isHasRecord()
	{
	  	boolean result = false;
	  		try
	  		{
	  			javax.microedition.rms.RecordStore rs =
	  				javax.microedition.rms.RecordStore.openRecordStore(strRecordName,true);	
	  			result = rs.getNumRecords() > 0;				
	  			rs.closeRecordStore();
	  		}catch(javax.microedition.rms.RecordStoreNotOpenException e)
	  		{
	  			
	  		}catch(javax.microedition.rms.RecordStoreException e)
	  		{
	  			
	  		}
	  	return result;
	}
	/**
	 * 从RMS中读取已保存的数值
	 */
	public static int getPassedLevel()
	{
		int result = 0;
		try
		{
			javax.microedition.rms.RecordStore rs =
				javax.microedition.rms.RecordStore.openRecordStore(strRecordName,true);	
			// An empty store yields 0, which is also returned when an RMS or IO exception is
			// caught.
			if(rs.getNumRecords() > 0)
			{
				byte[] temp = rs.getRecord(1);
				java.io.ByteArrayInputStream bais = 
					new java.io.ByteArrayInputStream(temp);
				java.io.DataInputStream dis = new java.io.DataInputStream(bais);
				result = dis.readInt();
				dis.close();
				bais.close();
			}
			if(rs != null)
				rs.closeRecordStore();
		}catch(javax.microedition.rms.RecordStoreNotOpenException e)
		{
			e.printStackTrace();
		}catch(javax.microedition.rms.RecordStoreException e)
		{
			e.printStackTrace();
		}catch(java.io.IOException e)
		{
			e.printStackTrace();
		}			
		return result;
	}
	
	public static void saveToRMS(int value)
	{
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream dos = new java.io.DataOutputStream(bos);
		try {
			dos.writeInt(value);
			// Flushing before toByteArray makes sure all four bytes from writeInt are in the
			// buffer.
			dos.flush();				
			byte[] temp = bos.toByteArray();
			javax.microedition.rms.RecordStore rs =
				javax.microedition.rms.RecordStore.openRecordStore(strRecordName,true);	
			if(rs.getNumRecords() > 0)
			{
				rs.setRecord(1, temp, 0, temp.length);
			}
			else
			{
				rs.addRecord(temp, 0, temp.length);				
			}
			bos.close();
			dos.close();
			rs.closeRecordStore();
		}catch(javax.microedition.rms.RecordStoreNotOpenException e)
		{
			e.printStackTrace();
		}catch(javax.microedition.rms.InvalidRecordIDException e)
		{
			e.printStackTrace();
		}catch(javax.microedition.rms.RecordStoreException e)
		{
			e.printStackTrace();
		}catch(java.io.IOException e)
		{
			e.printStackTrace();
		}		
	}
	
}
