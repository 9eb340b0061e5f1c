/*
 * Shows a chat screen for the plugin passed in the intent extra "plugin": user questions and
 * plugin replies are appended to mChatMsgs and drawn by AdapterChatList. onCreate wires the title
 * bar and buttons, then starts a plugin-info request, adds a greeting, and for star-sign plugins
 * requests a symbol. Every network reply returns through onRequestFinished, which dispatches on
 * the response class. A local database copy of the plugin and cached symbol JSON in preferences
 * fill the screen before the network answers, and fresh plugin info is written back to the
 * database. Up to three bottom menus are rebuilt from the plugin's menu list and open popups, web
 * pages or HTTP message requests.
 */
package com.dravotra.horoscope;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestPluginChat;
import com.dravotra.horoscope.http.request.RequestPluginInfo;
import com.dravotra.horoscope.http.request.RequestPluginMessageGet;
import com.dravotra.horoscope.http.request.RequestStarSymbol;
import com.dravotra.horoscope.http.response.ResponsePluginChat;
import com.dravotra.horoscope.http.response.ResponsePluginInfo;
import com.dravotra.horoscope.http.response.ResponsePluginMesssageGet;
import com.dravotra.horoscope.http.response.ResponseStarSymbol;
import com.dravotra.horoscope.model.ChatMsg;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.model.PluginMenu;
import com.dravotra.horoscope.model.Symbol;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.MiscUtils;
import com.dravotra.horoscope.view.adapter.AdapterChatList;
import com.dravotra.horoscope.view.adapter.AdapterPluginMenuPop;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PluginChatActivity extends Activity implements PlayRequestListener {
	private static final String TAG = PluginChatActivity.class.getSimpleName();
	
	/**
	 * Built from this activity in onCreate; every view this class touches is reached through its
	 * fields.
	 */
	private SS.IActivityPluginChat self;
	/**
	 * Starts as the intent extra and may be replaced by the database copy and later by the server
	 * copy, so name and avatar always come from whichever copy is current.
	 */
	private Plugin plugin;
	
	/**
	 * One inflated layout per shown bottom menu; cleared at the start of each rebuild.
	 */
	private List<LinearLayout> mPluginMenus = new ArrayList<LinearLayout>();
	/**
	 * Only menus whose item list is non-null get an entry, so a lookup can return null.
	 */
	private HashMap<LinearLayout, PopupWindow> mPopupWindows = new HashMap<LinearLayout, PopupWindow>();
	
	/**
	 * Backing list shared with mAdapterChatList; each change here is followed by
	 * notifyDataSetChanged so the list view redraws.
	 */
	private List<ChatMsg> mChatMsgs = new ArrayList<ChatMsg>();
	private AdapterChatList mAdapterChatList;
	
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 self = new SS.IActivityPluginChat(this);
		 plugin = (Plugin) getIntent().getSerializableExtra("plugin");
		 Logger.i(TAG, "plugin"+plugin);
		 // The if guards only the title text; the statements below run even when plugin is null.
		 if(plugin != null)
		 self.mTitle.setText(plugin.getName());
		 self.mIcon.setVisibility(View.INVISIBLE);
		 self.mIconBack.setVisibility(View.VISIBLE);
		 self.mIconBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 self.mImgMemu.setVisibility(View.GONE);
		 self.mImgShare.setVisibility(View.VISIBLE);
		 // The share button is reused as an info button; the listener reads the plugin field at
		 // click time, so it passes whichever copy is current then.
		 self.mImgShare.setImageResource(R.drawable.i_selector_btn_plugin_info);
		 self.mImgShare.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PluginChatActivity.this, PluginInfoActivity.class);
					intent.putExtra("plugin", plugin);
					startActivity(intent);
				}
			});
		 
		 // The adapter must exist before requestPluginInfo and initData run, because both may add
		 // messages and notify it.
		 mAdapterChatList = new AdapterChatList(mChatMsgs, this);
		 self.mListView.setAdapter(mAdapterChatList);
		 
		 self.mButtonSend.setOnClickListener(mSendClickListener);
		 self.mBtnMenu.setOnClickListener(mMenuInputChangeListener);
		 self.mBtnKeyboard.setOnClickListener(mMenuInputChangeListener);
		 
		 //check network, if offline hide the progress layout
		 if(!MiscUtils.checkNet(this)){
			 self.mProgressLayout.setVisibility(View.GONE);
		 }
		 
		 //request plugin info
		 requestPluginInfo();
		 
		 // Runs after requestPluginInfo, so any cached symbol messages added there come before
		 // this greeting.
		 initData();
		 
		 //request star symbol
		 requestStarSymbol();
	}

	 /**
	  * Adds one welcome message only when the plugin name equals the literal; no message type is
	  * set, so ChatMsg's default applies.
	  */
	 private void initData(){
		 if(plugin != null && "每日爱签到".equals(plugin.getName())){
			 ChatMsg msg = new ChatMsg();
			 msg.setAvatar(plugin.getAvartar());
			 msg.setFrom(plugin.getName());
			 msg.setContent("[鲜花][鲜花]欢迎您使用每日爱签到，众多神秘功能等你来玩，点击底部菜单试试看~");
			 mChatMsgs.add(msg);
			 mAdapterChatList.notifyDataSetChanged();
		 }
	 }
	 
	 /**
	  * An id below 1 (for example 0) means the plugin is looked up by name, otherwise by id. A
	  * local hit replaces plugin and builds menus at once. The network request is sent either way,
	  * using the id and name of the possibly replaced plugin, and its answer arrives in
	  * onRequestFinished.
	  */
	 private void requestPluginInfo(){
		 if(plugin != null){
			 
			 Plugin p = null;
			 if(plugin.getId() < 1){
				 p = DBCenter.connect(this).getDbPluginManager().getLocalPlugin(plugin.getName());
				 Logger.d(TAG, "getPluginByName:"+plugin.getName() +" p:"+p);
			 }else{
				 p = DBCenter.connect(this).getDbPluginManager().getLocalPlugin(plugin.getId());
				 Logger.d(TAG, "getPluginById:"+plugin.getId() +" p:"+p);
			 }
			 
			 if(p != null){
				 plugin = p;
				 refreshPluginMenus(plugin);
				 self.mProgressLayout.setVisibility(View.GONE);
			 }
			
			 // Progress stays visible only while no local copy exists to show.
			 self.mProgressLayout.setVisibility(p == null ? View.VISIBLE : View.GONE);
			 
			 RequestPluginInfo request = new RequestPluginInfo();
			 request.setPluginId(plugin.getId());
			 request.setPluginName(plugin.getName());
			 PlayNetworkCenter.getInstance().startRequest(PluginChatActivity.this, request, PluginChatActivity.this);
		 
			 // The key is the plugin name plus "symbol", e.g. name "Leo" gives "Leosymbol", the
			 // same key onRequestFinished saves under. Parse failures are printed and ignored.
			 String starSymbol = HelperUtils.getInstance().getPreString(PluginChatActivity.this, plugin.getName()+""+"symbol");
			 if(!TextUtils.isEmpty(starSymbol)){
				 try {
					 Symbol symbol = new Symbol(new JSONObject(starSymbol));
					 refreshSymbol(symbol);
				} catch (Exception e) {
					e.printStackTrace();
				}
			 }
		 }
	 }
	 
	 /**
	  * Only plugins whose name appears in R.array.star_list send a request; all others return
	  * without touching the progress layout.
	  */
	 private void requestStarSymbol(){
		 if(plugin != null && plugin.getName() != null){
			 try {
				 String[] star_list = getResources().getStringArray(R.array.star_list);
				 boolean isStar = false;
				 for(String s:star_list){
					 if(s.equals(plugin.getName())){
						 isStar = true;
						 break;
					 }
				 }
				 if(!isStar){
					 return;
				 }
				 
				 // Hidden again by onRequestFinished, which hides it on every reply.
				 self.mProgressLayout.setVisibility(View.VISIBLE);
				 RequestStarSymbol request = new RequestStarSymbol();
				 request.setStarName(plugin.getName());
				 PlayNetworkCenter.getInstance().startRequest(PluginChatActivity.this, request, PluginChatActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
	 }
	 
	 /**
	  * Empty text only shows a toast. performUserLogin must return true before anything is sent.
	  * The message is shown as MINE before the request starts, and the field is cleared last
	  * because the request reads the text again.
	  */
	 View.OnClickListener mSendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(TextUtils.isEmpty(self.mTextContent.getText().toString())){
				Toast.makeText(PluginChatActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
				return;
			}
			if(LoginUtils.performUserLogin(PluginChatActivity.this)){
				ChatMsg msg = new ChatMsg();
				msg.setMsgType(ChatMsg.MsgType.MINE);
				msg.setContent(self.mTextContent.getText().toString());
				mChatMsgs.add(msg);
				mAdapterChatList.notifyDataSetChanged();
				scrollToBottomMsg();
				
				RequestPluginChat request = new RequestPluginChat();
				request.setQuestion(self.mTextContent.getText().toString());
				PlayNetworkCenter.getInstance().startRequest(PluginChatActivity.this, request, PluginChatActivity.this);
				self.mTextContent.setText("");
			}
			
		}
	};
	
	/**
	 * Only the keyboard button reacts, with a toast; clicks on the menu button do nothing.
	 */
	View.OnClickListener mMenuInputChangeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == self.mBtnKeyboard.getId()){
				Toast.makeText(PluginChatActivity.this, "功能完善中，敬请期待！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Selects the last index, e.g. five messages select 4; an empty list selects 0.
	 */
	private void scrollToBottomMsg(){
		int selection = 0;
		if(mChatMsgs.size() >= 1){
			selection = mChatMsgs.size()-1;
		}
		self.mListView.setSelection(selection);
	}
	
	/**
	 * Rebuilds the bottom bar from at most the first three menus. The weight sum is -1 for a null
	 * list, else the count capped at 3 (two menus give 2, five give 3), and each child has weight
	 * 1, so the shown menus share the width equally.
	 */
	private void refreshPluginMenus(Plugin plugin){
		 mPluginMenus.clear();
		 if(plugin != null){
			 List<PluginMenu> menus = plugin.getMenus();
			 Logger.i(TAG, "refreshPluginMenus:menus size:"+(menus != null ? menus.size() : 0));
			 self.mLayoutMenu.removeAllViews();
			 self.mLayoutMenu.setWeightSum(menus == null ? -1 : menus.size() < 3 ? menus.size() : 3);
			 LayoutInflater inflater = (LayoutInflater) this.getSystemService(
			            Context.LAYOUT_INFLATER_SERVICE);
			 for(int i = 0; menus != null && i < menus.size() && i<3; i++){
				 final PluginMenu menu = menus.get(i);
				 final List<PluginMenu> menuItmes = menu.getItems();
				 final LinearLayout textMenu = (LinearLayout) inflater.inflate(R.layout.i_item_plugin_bottom_menu, null);
				 SS.IItemPluginBottomMenu tm = new SS.IItemPluginBottomMenu(textMenu);
				 textMenu.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1f));
				 textMenu.setBackgroundResource(R.drawable.selector_listview_selection);
				 textMenu.setGravity(Gravity.CENTER);
				 tm.mTextName.setTextColor(getResources().getColor(R.color.i_selected_text));
				 // A menu without sub-items loses its compound drawable, so it shows no popup
				 // marker.
				 if(menuItmes == null || menuItmes.size() < 1){
					 tm.mTextName.setCompoundDrawables(null, null, null, null);
				 }
				 tm.mTextName.setText(menu.getName());
				 mPluginMenus.add(textMenu);
				 self.mLayoutMenu.addView(textMenu);
				 
				 // A popup is built whenever the list is non-null, even if empty.
				 if(menuItmes != null){
					 LinearLayout popLayout = (LinearLayout) inflater.inflate(R.layout.i_item_plugin_bottom_menu_pop_layout, null);
					 SS.IItemPluginBottomMenuPopLayout mpLayout = new SS.IItemPluginBottomMenuPopLayout(popLayout);
					 final AdapterPluginMenuPop adapterPluginMenuPop = new AdapterPluginMenuPop(PluginChatActivity.this, menuItmes);
					 mpLayout.mListView.setAdapter(adapterPluginMenuPop);
					 mpLayout.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				            @Override
							public void onItemClick(AdapterView<?> parent, View view,
				                                    int position, long id) {
				            	// The popup is dismissed before the login check, so it closes even
				            	// if login is refused.
				            	PluginMenu item = menuItmes.get(position);
				            	mPopupWindows.get(textMenu).dismiss();
				            	if(item.isNeed_login() && !LoginUtils.performUserLogin(PluginChatActivity.this)){
				            		return;
				            	}
				            	// "page" opens the web page named by event_value; "http" sends a
				            	// message-get request to that URL with the item id; any other type
				            	// only closes the popup.
				            	if("page".equals(item.getEvent_type())){
				            		Intent intent = new Intent(PluginChatActivity.this, PluginWebPageActivity.class);
				            		intent.putExtra("url", item.getEvent_value());
				            		startActivity(intent);
				            	}
				            	if("http".equals(item.getEvent_type())){
				            		self.mProgressLayout.setVisibility(View.VISIBLE);
				            		RequestPluginMessageGet request = new RequestPluginMessageGet();
									request.setApiURL(item.getEvent_value());
									request.setPlugin_id(item.getId());
									PlayNetworkCenter.getInstance().startRequest(PluginChatActivity.this, request, PluginChatActivity.this);
				            	}
				            }
				        });
					 // The adapter's widest item sets the popup width; zero falls back to the
					 // default in makePopupWindow.
					 mPopupWindows.put(textMenu,makePopupWindow(this,popLayout,adapterPluginMenuPop.getMAX_ITEM_WIDTH()));
				 }
				 
				 textMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Types "menu", "page" and "http" are handled in turn; "menu" shows the
						// popup only if one was built.
						if(menu.isNeed_login() && !LoginUtils.performUserLogin(PluginChatActivity.this)){
							return;
						}
						if("menu".equals(menu.getEvent_type())){
							PopupWindow pop = mPopupWindows.get(textMenu);
				            if(pop != null){
				            	// Centers the popup under the menu: a 300-pixel menu with a
				            	// 200-pixel popup gives an x offset of 50, and it sits 5 pixels
				            	// below.
				            	pop.showAsDropDown(textMenu, textMenu.getWidth()/2-pop.getWidth()/2, 5);
				            }
						}
						if("page".equals(menu.getEvent_type())){
							Intent intent = new Intent(PluginChatActivity.this, PluginWebPageActivity.class);
		            		intent.putExtra("url", menu.getEvent_value());
		            		startActivity(intent);
		            	}
		            	if("http".equals(menu.getEvent_type())){
		            		self.mProgressLayout.setVisibility(View.VISIBLE);
		            		RequestPluginMessageGet request = new RequestPluginMessageGet();
							request.setApiURL(menu.getEvent_value());
							request.setPlugin_id(menu.getId());
							PlayNetworkCenter.getInstance().startRequest(PluginChatActivity.this, request, PluginChatActivity.this);
		            		self.mProgressLayout.setVisibility(View.VISIBLE);
		            	}
						
					}
				});
			 }
		 }
	}
	
	 /**
	  * A width of zero gives ten times the i_menu_item_width dimension. With a background set,
	  * focusable and outside-touchable, a touch outside the popup closes it.
	  */
	 private PopupWindow makePopupWindow(Context cx,View mConvertView,float width) {

		 	final int popwidowWidth = (int)width;
		 	Logger.d(TAG, "popwidowWidth="+popwidowWidth);
	        PopupWindow mPopupWindow = new PopupWindow(cx);
	        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.i_plugin_menu_pop_bottom));
	        mPopupWindow.setContentView(mConvertView);
	        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
	        int w = (int) (getResources().getDimension(R.dimen.i_menu_item_width) * 10);
	        Logger.d(TAG, "w:"+w);
	        mPopupWindow.setWidth(popwidowWidth == 0 ? w : popwidowWidth);
	        mPopupWindow.setOutsideTouchable(true);
	        mPopupWindow.setFocusable(true);
	        mPopupWindow.setTouchable(true);
	        return mPopupWindow;
	    }
	 
	 /**
	  * Adds two FROM messages with the plugin's name and avatar: a six-line profile built from the
	  * symbol fields, then the characters text. Any exception is swallowed, leaving the list
	  * unchanged if it occurs before the adds.
	  */
	 private void refreshSymbol(Symbol symbol){
		 try {
			ChatMsg msg = new ChatMsg(plugin.getName(), ChatMsg.MsgType.FROM);
			msg.setAvatar(plugin.getAvartar());
			StringBuffer sb = new StringBuffer();
			sb.append("出    生: ("+symbol.getBoron_time()+")\n");
			sb.append("守护星:"+symbol.getQuardian()+"\n");
			sb.append("属    性: "+symbol.getProperty()+"\n");
			sb.append("符    号: "+symbol.getSymbol()+"\n");
			sb.append("代    表: "+symbol.getRepresent()+"\n");
			sb.append("情    人: "+symbol.getLover());
			msg.setContent(sb.toString());
			
			ChatMsg m2 = new ChatMsg(plugin.getName(), ChatMsg.MsgType.FROM);
			m2.setAvatar(plugin.getAvartar());
			m2.setContent(symbol.getCharacters()+"");
			
			mChatMsgs.add(msg);
			mChatMsgs.add(m2);
			mAdapterChatList.notifyDataSetChanged();
			scrollToBottomMsg();
		} catch (Exception e) {
		}
	 }

	/**
	 * Progress is hidden for every reply, whatever request it answers. The plugin-info and chat
	 * branches ignore resultType; the symbol and message-get branches need SUCCESS.
	 */
	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		self.mProgressLayout.setVisibility(View.GONE);
		if(response != null && response instanceof ResponsePluginInfo){
			ResponsePluginInfo rsPluginInfo = (ResponsePluginInfo)response;
			// A reply without a plugin keeps the current one but still rebuilds the menus.
			if(rsPluginInfo.getPlugin() != null){
				plugin = rsPluginInfo.getPlugin();
				DBCenter.connect(this).getDbPluginManager().insert(plugin);
			}
			refreshPluginMenus(plugin);
		}
		// The reply is shown as a FROM message from the current plugin, or with no sender if
		// plugin is null.
		if(response != null && response instanceof ResponsePluginChat){
			ResponsePluginChat rsPluginChat = (ResponsePluginChat)response;
			ChatMsg msg = new ChatMsg();
			msg.setMsgType(ChatMsg.MsgType.FROM);
			msg.setFrom(plugin != null ? plugin.getName() : null);
			msg.setContent(rsPluginChat.getBodyContent());
			mChatMsgs.add(msg);
			mAdapterChatList.notifyDataSetChanged();
			scrollToBottomMsg();
		}
		 
		if(resultType == ResultType.SUCCESS && response != null && response instanceof ResponseStarSymbol){
			ResponseStarSymbol r = (ResponseStarSymbol) response;
			// Saves the raw body under the same name+"symbol" key that requestPluginInfo reads on
			// the next visit.
			HelperUtils.getInstance().savePreString(PluginChatActivity.this, r.getBodyContent(), plugin.getName()+""+"symbol");
			Symbol symbol = r.getSymbol();
			if(symbol != null){
				// Clearing first drops the greeting and any cached symbol messages, so the fresh
				// ones are not shown twice.
				mChatMsgs.clear();
				mAdapterChatList.notifyDataSetChanged();
				refreshSymbol(symbol);
			}
		}
		 
		 if(resultType == ResultType.SUCCESS && response != null && response instanceof ResponsePluginMesssageGet){
			 ResponsePluginMesssageGet r = (ResponsePluginMesssageGet) response;
			 // Each returned message is tagged with the plugin's name and avatar; isSignature
			 // turns true if any content contains the sign-in success text.
			 if(r.isSuccess() && r.getChatMsgs() != null && r.getChatMsgs().size() > 0){
				 boolean isSignature = false;
				List<ChatMsg> msgs = r.getChatMsgs();
				for(int i = 0; i < msgs.size(); i++){
					msgs.get(i).setFrom(plugin.getName());
					msgs.get(i).setAvatar(plugin.getAvartar());
					if(msgs.get(i).getContent() != null && msgs.get(i).getContent().contains("签到成功")){
						isSignature = true;
					}
				}
				mChatMsgs.addAll(msgs);
				mAdapterChatList.notifyDataSetChanged();
				scrollToBottomMsg();
				
				Logger.d(TAG, "签到成功："+isSignature);
				
				//after a successful sign-in, reset the user's sign date to 1970-01-01
				if(isSignature){
					User user = LoginUtils.getLoinUserInfos(this);
					if(user != null){
						user.setDs_date(DateUtils.parseDate("1970-01-01", "yyyy-MM-dd"));
						DBCenter.connect(this).getDbUserManger().update(user);
					}
				}
			 }else{
				 // A toast appears only for a failed reply with a non-empty error; a successful
				 // reply with no messages shows nothing.
				 if(!r.isSuccess() && !TextUtils.isEmpty(r.getErrorMsg())){
					 Toast.makeText(this, r.getErrorMsg(), Toast.LENGTH_LONG).show();
				 }
			 }
		 }
		
	}
	
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Paired with onPause so MobclickAgent can record the time spent on this screen.
	    MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
	   super.onPause();
	   MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reads the "aihuo_api_key" metadata value from the application context and passes it as
		// both arguments, first to start and then to postData.
		UmengCloud.start(getApplicationContext(), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
		UmengCloud.postData(getApplicationContext(), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"), com.dravotra.sft.fresh.utils.MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
	}
}
