/*
 * Draws reusable UI pieces on a 240x320 canvas: scrollable lists of task names, bag entries with
 * counts, other resource lists and priced lists, plus confirm dialogs, choice bars, paged text
 * boxes and hint popups. All list renderers share one cursor and one scroll offset, so a caller
 * must call ResetRenderbox when switching lists. Key input for lists arrives through setUpAction
 * and setDownAction, which only raise flags. The next render call draws first and then applies the
 * move, so each press shows on the following frame. Dialogs return 0 while open and a choice
 * number once confirmed, resetting the highlighted button to the first each time.
 */
package main;

import javax.microedition.lcdui.Graphics;

import king86.Common;
import king86.Control;
import king86.PAINT;
import king86.TextUtil;

public class UsedMethods {
	/**
	 * Static, so every UsedMethods instance reads and renders the same GameData.
	 */
	private static  GameData gameData=new GameData();
	
	/**
	 * Frame and text colours used by both renderSelect dialogs and renderHint; renderYesNO and
	 * renderBoxText use the fixed colours in renderBox_Col4 instead.
	 */
	final int col_1= 0x1A1818;
	final int col_2=0x686028;
	final int col_3=0xDCDCC5;
	
	final int col_text1=0x534D21;
	final int col_text2=0xE8D75F;
	
	/**
	 * Selected row within the visible page, kept in 0..row-1 by the movement code; the absolute
	 * item index is scrollTop+cursorRow.
	 */
	private int cursorRow=0;	
	private int scrollTop = 0;	//每页显示的开始行	
	
	/**
	 * Pending moves set by setUpAction and setDownAction, cleared once a list render has applied
	 * them.
	 */
	private boolean upPressed=false;												//向上移动
	private boolean downPressed=false;
	/**
	 * Highlighted button index shared by renderYesNO and both renderSelect overloads; every
	 * confirmed choice resets it to 0.
	 */
	int selYesNo=0;
	/**
	 * Toggled by renderBoxText to alternate the key icon frame.
	 */
	private boolean blinkOn = false;
	/**
	 * 不显示ID
	 */
	
	int renderTaskList(Graphics g,int x,int y,int w,int h){
		
		// Builds a compact array of task indices whose state is 1 or 2, draws them as a page, and
		// returns the task index under the cursor, or -1 when none qualify. TaskID is sized for
		// all tasks, but only its first length entries are filled.
		int length=0;
		
		int[] TaskID=new int[gameData.TaskState.length];
		
		for(int i=0; i<gameData.TaskState.length; i++){
			if(gameData.getTaskState(i)>0&&gameData.getTaskState(i)<3){
				TaskID[length]=i;
				length++;
			}
		}
		

		
		if(length<=0){
			TextUtil.renderText(Variable.g2,"Không có nhiệm vụ", x+(w-Control.font.stringWidth("Không có nhiệm vụ")>>1), y+(h>>1)-Control.setFontHeight,0xFFFFFF,0x6C6C6C,20);
			return -1;	
		}
		
		int rowheight=22;
		
		
		
		// Centres text vertically in a 22-pixel row: with a 14-pixel font, (22-14)>>1 = 4.
		int fontY = rowheight - Control.setFontHeight >> 1;
		
		// Rows shown per page; h=110 gives 5, capped at the entry count so a short list never
		// reads past its last entry.
		int row=h/rowheight;
		if(length<row){
			row=length;
		}

	
		PAINT.drawPicFull(Variable.g2, Game.img_selBox,x, y+(cursorRow*rowheight));
		
	
		for(int i=0;i<row ;i++){
			g.setColor(0x6C6C6C);
			g.drawLine(x+4, y+(i+1)*rowheight, x+w-34, y+(i+1)*rowheight);
			// The name is centred in a column five characters wide; since >> binds looser than
			// minus, (5*fontWidth - textWidth)>>1 is the left offset.
			TextUtil.renderText(g, gameData.getTaskName(TaskID[i+scrollTop]), x+5+((Control.setFontWidth*5)-Control.font.stringWidth(gameData.getTaskName(TaskID[i+scrollTop]))>>1), y+fontY+i*rowheight, 0xFFFFFF, 0x58002C, 20);
		}
		
	
		
		
		
		
		//翻页
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12, y+2, 11, 7, 0, 0);
		// Scrollbar: arrows at both ends, a track of row*22-16 pixels, and a thumb of track/length
		// pixels placed at selectedIndex*track/length. With row=5 and length=8 the track is 94,
		// the thumb 11, and index 7 puts it 82 pixels down.
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12,y+2+8+row*rowheight-15, 11, 7, 0, 7);
		PAINT.renderBox(g, x+w-6-12, y+2+8, 10, row*rowheight-16, 0xC0B397, 0xB8A78B);
		PAINT.renderBox(g, x+w-6-12,y+2+8+((scrollTop+cursorRow)*(row*rowheight-16)/length ) , 10,(row*rowheight-16)/length, 0x7E7258,0x6A4B37);
		
		// Movement runs after drawing, so the highlight moves on the next frame. Up moves the
		// cursor until row 0, then scrolls the page while scrollTop is above 0.
		if(upPressed){
			if(cursorRow > 0){
				cursorRow--;}
			else if(cursorRow == 0 && scrollTop > 0){
				scrollTop--;}
			upPressed=false;
		}
		
		
		// Down moves the cursor to the last visible row, then scrolls until the last item is
		// selected: with 8 items and 5 rows, scrollTop stops at 3, since 3+4 = 7.
		if(downPressed){
			if(cursorRow < (row-1))
			{
				cursorRow++;}
			else if(cursorRow == (row-1) && scrollTop + cursorRow < (length-1)){
				scrollTop++;}
			downPressed=false;
		}
		


		
		
		
		// Read after movement, so the returned task matches the highlight drawn next frame.
		return TaskID[getListTextID()];
	}
	
	/**
	 * Lists the bag entries of category type with their counts right-aligned; length is the entry
	 * count supplied by the caller.
	 */
	void renderListText(Graphics g,int type,int length,int x,int y,int w,int h){
		
		if(length<=0){
			TextUtil.renderText(Variable.g2,"Không có vật phẩm", x+(w-Control.font.stringWidth("Không có vật phẩm")>>1), y+(h-Control.setFontHeight>>1),0xFFFFFF,0x6C6C6C,20);
			return;	
		}
		
		int rowheight=22;
		
		
		
		int fontY = rowheight - Control.setFontHeight >> 1;
		
		int row=h/rowheight;
		if(length<row){
			row=length;
		}

	
		PAINT.drawPicFull(Variable.g2, Game.img_selBox,x, y+(cursorRow*rowheight));
		
	
		for(int i=0;i<row ;i++){
			g.setColor(0x6C6C6C);
			g.drawLine(x+4, y+(i+1)*rowheight, x+w-34, y+(i+1)*rowheight);
			TextUtil.renderText(g, gameData.getResName(gameData.getBAG_ID(type,i+scrollTop)), x+5+((Control.setFontWidth*5)-Control.font.stringWidth(gameData.getResName(gameData.getBAG_ID(type,i+scrollTop)))>>1), y+fontY+i*rowheight, 0xFFFFFF, 0x58002C, 20);
			TextUtil.renderText(g, String.valueOf(gameData.getBAG_NUM(type,i+scrollTop)), x+w-40-Control.font.stringWidth(String.valueOf(gameData.getBAG_NUM(type,i+scrollTop))) , y+fontY+(i*rowheight), 0xFFFFFF, 0x58002C, 20);
			// For category 0, marks entries found in heroEquip rows 0..2 with the matching
			// img_selhead icon beside the name column. Slots j are scanned in order, and within a
			// slot row 0 wins over rows 1 and 2; the first hit ends the search, so an entry gets
			// at most one marker.
			if(type==0){
				for(int j=0;j<4;j++){
					 if(gameData.heroEquip[0][j]==i+scrollTop){

						 
						 PAINT.drawPicFull( Variable.g2,Game.img_selhead[0],x+5+(Control.setFontWidth*5), y+fontY+(i*rowheight));

						 break;
					}else if(gameData.heroEquip[1][j]==i+scrollTop){
						
						
						PAINT.drawPicFull( Variable.g2,Game.img_selhead[1],x+5+(Control.setFontWidth*5), y+fontY+(i*rowheight));
						
						break;
					}else if(gameData.heroEquip[2][j]==i+scrollTop){
						
						PAINT.drawPicFull( Variable.g2,Game.img_selhead[2],x+5+(Control.setFontWidth*5), y+fontY+(i*rowheight));
						break;
					}
				}

			}
		}
		
		//翻页
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12, y+2, 11, 7, 0, 0);
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12,y+2+8+row*rowheight-15, 11, 7, 0, 7);
		PAINT.renderBox(g, x+w-6-12, y+2+8, 10, row*rowheight-16, 0xC0B397, 0xB8A78B);
		PAINT.renderBox(g, x+w-6-12,y+2+8+((scrollTop+cursorRow)*(row*rowheight-16)/length ) , 10,(row*rowheight-16)/length, 0x7E7258,0x6A4B37);
		
		if(upPressed){
			if(cursorRow > 0){
				cursorRow--;}
			else if(cursorRow == 0 && scrollTop > 0){
				scrollTop--;}
			upPressed=false;
		}
		
		
		if(downPressed){
			if(cursorRow < (row-1))
			{
				cursorRow++;}
			else if(cursorRow == (row-1) && scrollTop + cursorRow < (length-1)){
				scrollTop++;}
			downPressed=false;
		}
		


		
		
		
		
	}
	
	/**
	 * Same list layout with no empty message and no count column, naming the resource that
	 * getCreatResID returns for each position.
	 */
	void renderListText(Graphics g,int length,int x,int y,int w,int h){
		
		if(length<=0){
			return;	
		}
		
		int rowheight=22;
		
		int fontY = rowheight - Control.setFontHeight >> 1;
		
		int row=h/rowheight;
		if(length<row){
			row=length;
		}

	
		PAINT.drawPicFull(Variable.g2, Game.img_selBox,x, y+(cursorRow*rowheight));
		
	
		for(int i=0;i<row ;i++){
			g.setColor(0x6C6C6C);
			g.drawLine(x+4, y+(i+1)*rowheight, x+w-34, y+(i+1)*rowheight);
			TextUtil.renderText(g, gameData.getResName(gameData.getCreatResID(i+scrollTop)), x+5+((Control.setFontWidth*5)-Control.font.stringWidth(gameData.getResName(gameData.getCreatResID(i+scrollTop)))>>1), y+fontY+i*rowheight, 0xFFFFFF, 0x58002C, 20);
		}
		
		//翻页
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12, y+2, 11, 7, 0, 0);
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12,y+2+8+row*rowheight-15, 11, 7, 0, 7);
		PAINT.renderBox(g, x+w-6-12, y+2+8, 10, row*rowheight-16, 0xC0B397, 0xB8A78B);
		PAINT.renderBox(g, x+w-6-12,y+2+8+((scrollTop+cursorRow)*(row*rowheight-16)/length ) , 10,(row*rowheight-16)/length, 0x7E7258,0x6A4B37);
		
		
		if(upPressed){
			if(cursorRow > 0){
				cursorRow--;}
			else if(cursorRow == 0 && scrollTop > 0){
				scrollTop--;}
			upPressed=false;
		}
		
		
		if(downPressed){
			if(cursorRow < (row-1))
			{
				cursorRow++;}
			else if(cursorRow == (row-1) && scrollTop + cursorRow < (length-1)){
				scrollTop++;}
			downPressed=false;
		}
		


	}
	
	/**
	 * Lists resource IDs from list with the buy price when Buy is true and the sell price
	 * otherwise; a null list throws at list.length.
	 */
	void renderListText(Graphics g,short[] list,int x,int y,int w,int h,boolean Buy){
		
		if(list.length<=0){
			return;	
		}
		
		int rowheight=22;
		
		int fontY = rowheight - Control.setFontHeight >> 1;
		
		int row=h/rowheight;
		if(list.length<row){
			row=list.length;
		}

	
		PAINT.drawPicFull(Variable.g2, Game.img_selBox,x, y+(cursorRow*rowheight));
		
	
		for(int i=0;i<row ;i++){
			g.setColor(0x6C6C6C);
			g.drawLine(x+4, y+(i+1)*rowheight, x+w-34, y+(i+1)*rowheight);
			TextUtil.renderText(g, gameData.getResName(list[i+scrollTop]), x+5+((Control.setFontWidth*5)-Control.font.stringWidth(gameData.getResName(list[i+scrollTop]))>>1), y+fontY+i*rowheight, 0xFFFFFF, 0x58002C, 20);
			
			if(Buy){
				TextUtil.renderText(g, String.valueOf(gameData.getResBuyMoney(list[i+scrollTop])), x+w-40-Control.font.stringWidth(String.valueOf(gameData.getResBuyMoney(list[i+scrollTop]))) , y+fontY+(i*rowheight), 0xFFFFFF, 0x58002C, 20);
			}else{
				
				TextUtil.renderText(g, String.valueOf(gameData.getResSellMoney(list[i+scrollTop])), x+w-40-Control.font.stringWidth(String.valueOf(gameData.getResSellMoney(list[i+scrollTop]))) , y+fontY+(i*rowheight), 0xFFFFFF, 0x58002C, 20);
				
			
			}
		}
		
		//翻页
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12, y+2, 11, 7, 0, 0);
		PAINT.drawPic(Variable.g2,Game.img_listIcon,x+w-7-12,y+2+8+row*rowheight-15, 11, 7, 0, 7);
		PAINT.renderBox(g, x+w-6-12, y+2+8, 10, row*rowheight-16, 0xC0B397, 0xB8A78B);
		PAINT.renderBox(g, x+w-6-12,y+2+8+((scrollTop+cursorRow)*(row*rowheight-16)/list.length ) , 10,(row*rowheight-16)/list.length, 0x7E7258,0x6A4B37);
		
		
		if(upPressed){
			if(cursorRow > 0){
				cursorRow--;}
			else if(cursorRow == 0 && scrollTop > 0){
				scrollTop--;}
			upPressed=false;
		}
		
		
		if(downPressed){
			if(cursorRow < (row-1))
			{
				cursorRow++;}
			else if(cursorRow == (row-1) && scrollTop + cursorRow < (list.length-1)){
				scrollTop++;}
			downPressed=false;
		}
		


	}
	
	/**
	 * Only records the press; the next list render consumes it.
	 */
	void setUpAction(){
		upPressed=true;

	}
	
	void setDownAction(){
		downPressed=true;

	}
	
	
	/**
	 * Needed when opening a different list, since all renderers share these offsets and an old
	 * scrollTop would otherwise carry over.
	 */
	void ResetRenderbox(){
		cursorRow=0;
		scrollTop=0;
	}
	
	
	int getListTextID(){
		return (scrollTop+cursorRow);
	}
	

	
	/**
	 * Draws a centred 180x62 confirm box with a prompt and two buttons at x=(240-180)>>1=30,
	 * y=(320-62)>>1=129. Returns 0 while undecided, 1 when confirmed on the left button, and 2
	 * when confirmed on the right button or when the 0x10000 mask is pressed.
	 */
	public int renderYesNO(String ss,String Ls,String Rs){
			
		int  w=180,h=62;
		
		int y=(320-h)>>1;
		
		

		
		renderBox_Col4(w,h,y);
		
		// The prompt is printed through TextUtil.drawPrint in an area one character narrower than
		// the box; the print state is released whenever a choice is returned.
		TextUtil.drawPrint(Variable.g2,ss, 0,( (240-(w-2-Control.setFontWidth)+4) ) >> 1, (y+5) + ((24 - Control.setFontHeight) >> 1), w-Control.setFontWidth, Control.setFontHeight);	
		
		if (selYesNo == 0) {
			PAINT.renderBox(Variable.g2, ( (240-w)>>1)+8, y+h-32, 54, 25, 0, 0xC0BB92);
		} else if (selYesNo == 1) {
			PAINT.renderBox(Variable.g2,((240-w)>>1)+w-61, y+h-32, 54, 25, 0, 0xC0BB92);
		}
		
		TextUtil.renderTextFull(Variable.g2,Ls, ((240-w)>>1)+8+(54-Control.font.stringWidth(Ls)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), 0xFFFFFF, 0, 20);
		TextUtil.renderTextFull(Variable.g2,Rs, ((240-w)>>1)+w-61+(54-Control.font.stringWidth(Rs)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), 0xFFFFFF, 0, 20);
		
	

		
		
		
		// After printing finishes, isNextPrint is polled whenever Common.SleepTime(10) returns
		// true; its result is not used here.
		if (!TextUtil.isPrintOver()) {
			
		} else {//print over

			if (Common.SleepTime(10)) {
				if (TextUtil.isNextPrint()) {

				}
			}

		}
		
		if(Game.DO_KEY(0xC020)){
			
			TextUtil.releasePrintText(false);
			
			if(selYesNo==0){
				selYesNo=0;
				return 1;
			}else{
				selYesNo=0;
				return 2;
			}	
		}else if(Game.DO_KEY(0x10000)){
			TextUtil.releasePrintText(false);
			
			selYesNo=0;
			return 2;	
		}else if(Game.DO_KEY(0x1010)){
			
			// The 0x1010 mask selects the left button and 0x2040 the right one; neither returns a
			// result.
			selYesNo=0;
			
		}else if(Game.DO_KEY(0x2040)){
			selYesNo=1;

		}
		return 0;
	}
	
	/**
	 * Two nested boxes centred horizontally, the inner one inset 3 pixels on each side.
	 */
	public void renderBox_Col4(int w,int h,int y){
		PAINT.renderBox(Variable.g2, (240-w)>>1, y, w,h, 0x672E0F, 0x945B23);
		PAINT.renderBox(Variable.g2, (240-(w-6))>>1, y+3, w-6,h-6, 0xEBB769, 0xEFE0C1);
	}
	
	/**
	 * Two-button bar of 164x42; left and right keys step selYesNo within 0..1, and confirm returns
	 * selYesNo+1 and resets it.
	 */
	public int renderSelect(String Ls,String Rs){
		
		int  w=164,h=42;
		
		int y=(320-h)>>1;
		

		PAINT.renderBox(Variable.g2, (240-w)>>1, y, w,h, col_1, col_2);
		
		PAINT.renderBox(Variable.g2, (240-(w-6))>>1, y+3, w-6,h-6, col_2, col_3);
		
		
		if(selYesNo==0){
			PAINT.renderBox(Variable.g2, ((240-w)>>1)+8, y+h-32, 46, 25, 0, 0xC0BB92);
		}else if(selYesNo==1){
			PAINT.renderBox(Variable.g2, ((240-w)>>1)+100, y+h-32, 46, 25, 0, 0xC0BB92);
		}
		
		TextUtil.renderTextFull(Variable.g2,Ls, ((240-w)>>1)+8+(46-Control.font.stringWidth(Ls)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), col_text2, col_text1, 20);
		TextUtil.renderTextFull(Variable.g2,Rs, ((240-w)>>1)+100+(46-Control.font.stringWidth(Rs)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), col_text2, col_text1, 20); 
		
		
		if(Game.DO_KEY(0xC020)){
			
			TextUtil.releasePrintText(false);
			
			if(selYesNo==0){
				selYesNo=0;
				return 1;
			}
			else if(selYesNo==1){
				selYesNo=0;
				return 2;
			}
		}else if(Game.DO_KEY(0x1010)){
			
			if (selYesNo > 0) {
				selYesNo--;
			}
			
		}else if(Game.DO_KEY(0x2040)){
			if(selYesNo<1){
				selYesNo++;
			}
		
		}
		
		return 0;
	}
	
	/**
	 * Three buttons at offsets 8, 54 and 100 from the bar's left edge (x=(240-164)>>1=38), each 46
	 * wide; confirm returns 1, 2 or 3 for the highlighted one.
	 */
	public int renderSelect(String Ls, String ss, String Rs){
		
		int  w=164,h=42;
		
		int y=(320-h)>>1;
		

		PAINT.renderBox(Variable.g2, (240-w)>>1, y, w,h, col_1, col_2);
		
		PAINT.renderBox(Variable.g2, (240-(w-6))>>1, y+3, w-6,h-6, col_2, col_3);
		
		
		if(selYesNo==0){
			PAINT.renderBox(Variable.g2, ((240-w)>>1)+8, y+h-32, 46, 25, 0, 0xC0BB92);
		}else if(selYesNo==1){
			PAINT.renderBox(Variable.g2, ((240-w)>>1)+54, y+h-32, 46, 25, 0, 0xC0BB92);
		}else if(selYesNo==2){
			PAINT.renderBox(Variable.g2, ((240-w)>>1)+100, y+h-32, 46, 25, 0, 0xC0BB92);
		}
		
		TextUtil.renderTextFull(Variable.g2,Ls, ((240-w)>>1)+8+(46-Control.font.stringWidth(Ls)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), col_text2, col_text1, 20);
		TextUtil.renderTextFull(Variable.g2,ss, ((240-w)>>1)+54+(46-Control.font.stringWidth(ss)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), col_text2, col_text1, 20); 
		TextUtil.renderTextFull(Variable.g2,Rs, ((240-w)>>1)+100+(46-Control.font.stringWidth(Rs)>>1), y+h-32+((25 - Control.setFontHeight) >> 1), col_text2, col_text1, 20); 

		
		
		
		if(Game.DO_KEY(0xC020)){
			
			TextUtil.releasePrintText(false);
			
			if(selYesNo==0){
				selYesNo=0;
				return 1;
			}
			else if(selYesNo==1){
				selYesNo=0;
				return 2;
			}else{
				selYesNo=0;
				return 3;
			}
		}else if(Game.DO_KEY(0x1010)){
			
			if (selYesNo > 0) {
				selYesNo--;
			}
			
		}else if(Game.DO_KEY(0x2040)){
			if(selYesNo<2){
				selYesNo++;
			}
		
		}
		
		return 0;
	}
	
	
	/**
	 * A width of -1 means the full 240 pixels. The frame is always 195x76, starting 3 pixels above
	 * y, whatever w and h are.
	 */
	public void renderBoxText(String ss,int w,int h, int y){
		
		if(w==-1){
			w=240;
		}
		
		renderBox_Col4(195,76, y-3);	
		
		TextUtil.drawPrint(Variable.g2,ss, 0x303B49, ( (240-w) ) >> 1, y, w, h);	
		

		// 闪烁的按键提示
		if(blinkOn){
			// img_5key holds two 13x15 frames side by side; blinkOn picks the one at x=0,
			// otherwise the one at x=13.
			PAINT.drawPic(Variable.g2,Game.img_5key, ((240 - w) >> 1) + w - 13,y+h-10, 13, 15, 0, 0);
		}else{
			PAINT.drawPic(Variable.g2,Game.img_5key, ((240 - w) >> 1) + w - 13,y+h-10, 13, 15, 13, 0);
		}

		// The icon flips each time Common.SleepTime(3) returns true.
		if (Common.SleepTime(3)) {
			blinkOn = !blinkOn;
		}

		// Key mask 1 cuts an unfinished print short via breakPrint. Once printing is over and
		// isNextPrint returns false, it releases the text and clears key state instead; when
		// isNextPrint returns true, nothing else happens here.
		if(Game.DO_KEY(1)){
			if (TextUtil.isPrintOver()) {
				if (!TextUtil.isNextPrint()) {
					TextUtil.releasePrintText(false);
				
					Game.resetKey(0);
					
				}
			} else {//打断当前回合
				TextUtil.breakPrint();
			}
			
		}
	
	}
	
	
	
	/**
	 * h counts text lines: 3 lines with a 14-pixel font give 3*14+12 = 54 pixels, centred at
	 * y=(320-54)>>1=133. Prints Game.R4about, set by setHint, and returns true once dismissed,
	 * clearing Variable.HelpMessge.
	 */
	public boolean renderHint(int w,int h){
		
		if(w==-1){
			w=240;
		}
		
		h=h*Control.setFontHeight+12;
		
		int y=(320-h)>>1;
		
		
		PAINT.renderBox(Variable.g2, (240-w)>>1, y,w,h, col_1, col_2);
		
		PAINT.renderBox(Variable.g2, (240-(w-2))>>1, y+1,w-2,h-2, col_2, col_3);
		
		TextUtil.drawPrint(Variable.g2,Game.R4about, col_text1, ( (240-(w-2-Control.setFontWidth)+4) ) >> 1, y+6, w-Control.setFontWidth, h-8);
		
		if(Game.DO_KEY(0x18001)){
			if(TextUtil.isPrintOver()){
				if(!TextUtil.isNextPrint()){
					TextUtil.releasePrintText(false);
					
					Variable.HelpMessge=false;
					Game.resetKey(0);
					
					return true;
				}	
			}else{
				TextUtil.breakPrint();
			}
		}
		
		
		return false;
		
	}
	
	/**
	 * Call before renderHint: drops any text in progress, raises the help flag and stores the text
	 * that renderHint prints.
	 */
	public void setHint(String text){
	
		TextUtil.releasePrintText(false);
		
		Variable.HelpMessge=true;
		
		Game.R4about=text;
		
	}
	
	/**
	 * Draws text with no key handling, so the caller decides when to stop drawing it.
	 */
	public void renderAutoDalog(String ss,int w,int h, int y){
			
		PAINT.renderBox(Variable.g2, (240-w)>>1, y,w,h, 0xFFB001, 0xF98E08);
			
		PAINT.renderBox(Variable.g2, (240-(w-2))>>1, y+1,w-2,h-2, 0xF98E08, 0x8E4629);
			
		// Text height is rounded down to whole lines: with h=50 and a 14-pixel font, (50-6)/14 = 3
		// lines or 42 pixels, placed (50-42)>>1 = 4 pixels from the top. The width leaves room for
		// the string "Vào".
		TextUtil.drawPrint(Variable.g2,ss, 0xEDFFA4, ( (240-(w-2-Control.font.stringWidth("Vào"))+4) >> 1),y+((h-(Control.setFontHeight*((h-6)/Control.setFontHeight))>>1)),w-Control.font.stringWidth("Vào"),Control.setFontHeight*((h-6)/Control.setFontHeight));
			
		
		if (!TextUtil.isPrintOver()) {
		} else {//print over

			// As in renderYesNO, isNextPrint is polled on each SleepTime(16) tick once printing is
			// over.
			if (Common.SleepTime(16)) {
				if(TextUtil.isNextPrint()){
					
				}
			}

		}
	
	
	}
}
