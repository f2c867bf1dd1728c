/*
 * Turns a navigation description (an activity name plus key/value extras, or a bare URL) into an
 * Android screen launch. goActivity(Action, Context) resolves the name through ActivtyEnum and
 * checks the extras with actionIsNotNullWithParam. It then copies values from matching keys into
 * an Intent; a missing or unknown name falls back to a web view of the URL. goActivity(String,
 * Context, Bundle) does the same routing from string values in a Bundle, with its own non-empty
 * checks. The small key enums supply extra key names through their constant names, and
 * switchClassifyContent turns a category number into a display label.
 */
package com.calvenor.diystore.net.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calvenor.diystore.activity.club.ClubDetailTopicActivity;
import com.calvenor.diystore.activity.club.ClubPageActivity;
import com.calvenor.diystore.activity.club.ClubSpecialTopicActivity;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.detail.ProductDetailCommentActivity;
import com.calvenor.diystore.activity.homepage.ClassifyContentActivity;
import com.calvenor.diystore.activity.infomation.InfoComment;
import com.calvenor.diystore.activity.infomation.InfoInterest;
import com.calvenor.diystore.activity.infomation.InfoLike;
import com.calvenor.diystore.activity.infomation.InfoSystem;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.mystore.MyMemberActivity;
import com.calvenor.diystore.activity.mystore.MyStoresActivity;
import com.calvenor.diystore.activity.mystore.MyWalletActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.store.ShopListActivity;
import com.calvenor.diystore.activity.wardrobe.MyWardrobeActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * An instance is both data (url, activity, extra) and router. goActivity reads everything from its
 * action argument, except that the URL fallback writes the argument's URL into this instance's url
 * field.
 */
public class Action extends BaseSerializable {

	/**
	 * Used only when activity is missing, empty or not an ActivtyEnum constant name: the web view
	 * then opens this address.
	 */
	String url;
	/**
	 * Matched against ActivtyEnum constant names exactly, so case and spelling must match, e.g.
	 * "product_detail_activity".
	 */
	String activity;	
	/**
	 * May be null. A single null entry or null value makes actionIsNotNullWithParam fail, which
	 * blocks every branch that reads extras.
	 */
	List<Extra> extra ;
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getActivity() {
		return activity;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public List<Extra> getExtras() {
		return extra;
	}
	
	

	/**
	 * Non-static inner class, so creating one in code needs an enclosing Action instance
	 * (outerAction.new Extra(k, v)).
	 */
	public class Extra extends BaseSerializable{
		
		String Key;
		String Value;
		
		public Extra(String Key,String Value){
			this.Key=Key;
			this.Value=Value;
		}

		public String getKey() {
			return Key;
		}

		public String getValue() {
			return Value;
		}
		
	}
	
	/**
	 * Each constant's type string equals its own name, so getType() and name() return the same
	 * text; lookup by getEnumFromString uses the name.
	 */
	public enum ActivtyEnum {
		
		comment_message_activity("comment_message_activity"), 							//评论消息
		like_message_activity("like_message_activity"), 								//赞消息
		attention_message_activity("attention_message_activity"), 					  	//关注消息
		notice_message_activity("notice_message_activity"), 						  	//系统消息
		product_detail_activity("product_detail_activity"),  						  	//商品详情
		all_comments_activity("all_comments_activity"), 					 		  	//全部评论
		my_wallet_activity("my_wallet_activity"),									  	//我的钱包
		my_shop_activity("my_shop_activity"),							 				//我的店铺
		my_member_activity("my_member_activity"),						 				//会员中心
		my_favorite_activity("my_favorite_activity"), 									//我的喜欢
		account_security_activity("account_security_activity"), 					  	//账号与安全	
		feedback_activity("feedback_activity"), 							  			//反馈
		classify_content_activity("classify_content_activity"), 					    //当分类
		other_shop_activity("other_shop_activity"), 									//其他店铺
		shopping_cart_activity("shopping_cart_activity"), 							  	//购物车
		design_forum_activity("design_forum_activity"), 								//设计论坛
		design_forum_detail_activity("design_forum_detail_activity"), 				    //设计论坛详情
		my_chest_activity("my_chest_activity"),					 						//我的衣橱    [type]
		home_page_activity("home_page_activity"), 							            //首页
		web_view_activity("web_view_activity"), 							            //webview
		design_forum_subject_activity("design_forum_subject_activity"),					//设计论坛话题详情   subjectID
		shop_list_activity("shop_list_activity");										//店铺列表

		private String type;

		ActivtyEnum(String type) {
			this.type = type;
		}

		/**
		 * valueOf is exact and case-sensitive: "shop_list_activity" gives shop_list_activity,
		 * while "Shop_List_Activity", "" or an unknown word throws IllegalArgumentException, which
		 * is swallowed so the method returns null.
		 */
		public static ActivtyEnum getEnumFromString(String text) {
			if (text != null) {
				try {
					return ActivtyEnum.valueOf(text);
				} catch (IllegalArgumentException e) {

				}
			}
			return null;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * These enums matter only for their constant names: goActivity compares extra keys with e.g.
	 * ProductDetailEnum.productID.toString(), which is "productID", so renaming a constant changes
	 * the key the data must use.
	 */
	public enum ProductDetailEnum {

		productID
	}
	
	public enum AllCommentEnum {

		id, type
	}
	
	public enum ClassifyEnum {

		label
	}
	
	public enum OtherShopEnum {

		userID
	}
	
	public enum DesignDetailEnum {

		topicID, type
	}
	
	public enum MyChestEnum {

		type
	}
	
	public enum ShopListEnum {

		type
	}
	
	/**
	 * All three keys are copied into one WebViewActivity intent; only url becomes "url_key", the
	 * other two keep their own names.
	 */
	public enum WebViewEnum {

		url, holdPage,needDeviceType
	}
	
	/**
	 * Routes one Action to a screen. Unknown or empty names open the fallback URL; known names go
	 * through an if-else chain, and branches that need parameters first require
	 * actionIsNotNullWithParam, which is all-or-nothing over the extra list.
	 */
	public void goActivity(Action action, Context context) {
		// Computed before the null check, which is possible because getEnumFromString returns null
		// for a null name instead of throwing.
		ActivtyEnum eform = ActivtyEnum.getEnumFromString(action.getActivity());

		// If the fallback URL is also null, nothing is started and the call returns quietly.
		if (action.getActivity() == null || action.getActivity().length() == 0 || eform == null) {
		    // Stores into this instance's own url field, not a local, so the receiving object's
		    // URL changes as a side effect.
		    url=action.getUrl();
			if (url != null) {
				Intent intent = new Intent();
				intent.setClass(context, WebViewActivity.class);
				intent.putExtra("url_key", url);
				context.startActivity(intent);
			}			
		} else {

			// Every extra keyed productID starts its own ProductDetailActivity, so two such
			// entries open two screens and none opens nothing.
			if (eform == ActivtyEnum.product_detail_activity) {// 商品详情 productID

				// Fails, and skips the whole branch, if the list is null or any entry or value is
				// null, even one unrelated to productID.
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && ProductDetailEnum.productID.toString().equals(extra.getKey())) {
							Intent intent = new Intent(context, ProductDetailActivity.class);
							intent.putExtra("product_id", extra.getValue());
							context.startActivity(intent);
						}
					}
				}
			} else if (eform == ActivtyEnum.comment_message_activity) {// 评论消息

				context.startActivity(new Intent(context, InfoComment.class));

			} else if (eform == ActivtyEnum.like_message_activity) {// 赞消息

				context.startActivity(new Intent(context, InfoLike.class));

			} else if (eform == ActivtyEnum.attention_message_activity) {// 关注消息

				context.startActivity(new Intent(context, InfoInterest.class));

			} else if (eform == ActivtyEnum.notice_message_activity) {// 系统消息

				context.startActivity(new Intent(context, InfoSystem.class));

			}else if (eform == ActivtyEnum.all_comments_activity) {// 全部评论

				// The key is "id" from AllCommentEnum, but the value is passed on under
				// "product_id", the same extra name the product detail screen uses.
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && AllCommentEnum.id.toString().equals(extra.getKey())) {
							Intent intent = new Intent(context, ProductDetailCommentActivity.class);
							intent.putExtra("product_id", extra.getValue());
							context.startActivity(intent);
						}
					}
				}
			} else if (eform == ActivtyEnum.my_wallet_activity) {             //我的钱包

				context.startActivity(new Intent(context, MyWalletActivity.class));

			} else if (eform == ActivtyEnum.my_shop_activity) {             //我的店铺

				context.startActivity(new Intent(context, MyStoresActivity.class));

			} else if (eform == ActivtyEnum.my_member_activity) {             //会员中心

				context.startActivity(new Intent(context, MyMemberActivity.class));

			} else if (eform == ActivtyEnum.my_favorite_activity) {          //我的喜欢
				// These three account branches ignore extras and url and open fixed addresses from
				// UrlConstant in the web view.
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url_key", UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS);
				context.startActivity(intent);
			} else if (eform == ActivtyEnum.account_security_activity) {          //账号与安全
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url_key", UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY);
				context.startActivity(intent);
			} else if (eform == ActivtyEnum.feedback_activity) {          //反馈   
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url_key", UrlConstant.ACCOUNT_FEEDBACK);
				context.startActivity(intent);	
			} else if (eform == ActivtyEnum.classify_content_activity) {          //当分类
   
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && ClassifyEnum.label.toString().equals(extra.getKey())) {
							Intent intent = new Intent(context, ClassifyContentActivity.class);
							// Sends both the label and the raw value: value "1" gives
							// classify_content_flag "男款" and classify_content_flag_num "1"; an
							// unmapped "9" gives "9" for both.
							intent.putExtra("classify_content_flag", switchClassifyContent(extra.getValue()));
							intent.putExtra("classify_content_flag_num", extra.getValue());
							context.startActivity(intent);
						}
					}
				}


			} else if (eform == ActivtyEnum.other_shop_activity) {          //其他店铺

				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && OtherShopEnum.userID.toString().equals(extra.getKey())) {
							Intent intent = new Intent(context, OtherShopInfoActivity.class);
							// parseInt throws NumberFormatException for an empty or non-numeric
							// value such as "abc", and it propagates out of goActivity before any
							// screen starts.
							intent.putExtra("userID", Integer.parseInt(extra.getValue()));
							context.startActivity(intent);
						}
					}
				}

			} else if (eform == ActivtyEnum.shopping_cart_activity) {          //购物车  

				context.startActivity(new Intent(context, ShoppingCartActivity.class));

			}  else if (eform == ActivtyEnum.design_forum_activity) {          //设计论坛

				Intent intent = new Intent(context, ClubPageActivity.class);
				context.startActivity(intent);

			}  else if (eform == ActivtyEnum.design_forum_detail_activity) {          //设计论坛详情  

				if (actionIsNotNullWithParam(action)) {
					// One intent collects all matching keys; a later duplicate key overwrites the
					// earlier value, and the screen starts once after the loop even when no
					// topicID was found.
					Intent intent = new Intent(context, ClubDetailTopicActivity.class);
					for (Extra extra : action.getExtras()) {
						if (extra != null && DesignDetailEnum.type.toString().equals(extra.getKey())) {
							intent.putExtra("topic_type", extra.getValue());
						}
						// "enterType" is a literal key with no enum constant; its value travels as
						// "topic_movement".
						if (extra != null && "enterType".equals(extra.getKey())) {
							intent.putExtra("topic_movement", extra.getValue());
						}
						if (extra != null && DesignDetailEnum.topicID.toString().equals(extra.getKey())) {
							intent.putExtra("topic_id", extra.getValue());
						}
					}			
					context.startActivity(intent);
				}
				


			} else if (eform == ActivtyEnum.my_chest_activity) {          //我的衣橱      type
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && MyChestEnum.type.toString().equals(extra.getKey())) {
							Intent intent=new Intent(context,MyWardrobeActivity.class);
							intent.putExtra("type", extra.getValue());
							context.startActivity(intent);
						}
					}
				}
				
			} else if (eform == ActivtyEnum.home_page_activity) {          //首页
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						// The broadcast is sent only when the value is exactly "1", once per
						// matching extra, and before the main tab starts.
						if(extra != null && "refresh".equals(extra.getKey()) && "1".equals(extra.getValue())) {
							context.sendBroadcast(new Intent("action_refresh"));
						}
					}
				}
				
				// Outside the extras check, so the main tab opens at index 0 even when the extras
				// are null or contain a null value.
				Intent intent=new Intent(context,MainTabActivity.class);
				intent.putExtra("go_to_to_page_index_key", 0);
				context.startActivity(intent);
				
			} else if (eform == ActivtyEnum.shop_list_activity) {          //店铺列表
				if (actionIsNotNullWithParam(action)) {
					for (Extra extra : action.getExtras()) {
						if (extra != null && ShopListEnum.type.toString().equals(extra.getKey())) {
							Intent intent = new Intent(context, ShopListActivity.class);
							intent.putExtra("type", extra.getValue());
							context.startActivity(intent);
						}
					}
				}
				
			} else if (eform == ActivtyEnum.design_forum_subject_activity) {          //话题详情
				if (actionIsNotNullWithParam(action)) {				
					for (Extra extra : action.getExtras()) {
						// "subjectID" is a literal key; each match opens its own
						// ClubSpecialTopicActivity.
						if (extra != null && "subjectID".equals(extra.getKey())) {						
							Intent intent = new Intent(context, ClubSpecialTopicActivity.class);
							intent.putExtra("subjectID", extra.getValue());
							context.startActivity(intent);
						}
					}
				}
			} else if (eform == ActivtyEnum.web_view_activity) {          //webview
				
				if (actionIsNotNullWithParam(action)) {					
					// Started once after the loop even if no url key appeared, in which case the
					// intent carries no "url_key".
					Intent intent = new Intent(context, WebViewActivity.class);
					for (Extra extra : action.getExtras()) {		
						if (extra != null && WebViewEnum.url.toString().equals(extra.getKey())) {						
							intent.putExtra("url_key", extra.getValue());
						}
						if (extra != null && WebViewEnum.holdPage.toString().equals(extra.getKey())) {				
							intent.putExtra("holdPage", extra.getValue());					
						}
						if (extra != null && WebViewEnum.needDeviceType.toString().equals(extra.getKey())) {				
							intent.putExtra("needDeviceType", extra.getValue());					
						}
					}
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Bundle-based variant. Every key is read up front with getString, so bundle must be non-null.
	 * A null or unknown actionstr matches no branch and nothing happens: unlike the Action variant
	 * there is no URL fallback.
	 */
	public void goActivity(String actionstr, Context context, Bundle bundle) {
		Intent intent = new Intent();
		Log.d("tabIndex", "asdsaxca="+bundle);
		String productID = bundle.getString("productID");// 商品详情
		String id = bundle.getString("id");// 评论
		String label = bundle.getString("label");// 当分类
		String userID = bundle.getString("userID");// 其他店铺
		String topicID = bundle.getString("topicID");// 设计论坛详情
		String type = bundle.getString("type");
		String enterType = bundle.getString("enterType");
		String url = bundle.getString("url");// webView链接
		String holdPage = bundle.getString("holdPage");
		String needDeviceType = bundle.getString("needDeviceType");

		ActivtyEnum eform = ActivtyEnum.getEnumFromString(actionstr);

		if (eform == ActivtyEnum.product_detail_activity) {// 商品详情

			// Unlike the Action variant, an empty string also blocks the launch here.
			if (productID != null && productID.length() > 0 ) {
				Intent intent1 = new Intent(context, ProductDetailActivity.class);
				intent1.putExtra("product_id", productID);
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.comment_message_activity) {// 评论消息

			context.startActivity(new Intent(context, InfoComment.class));

		} else if (eform == ActivtyEnum.like_message_activity) {// 赞消息

			context.startActivity(new Intent(context, InfoLike.class));

		} else if (eform == ActivtyEnum.attention_message_activity) {// 关注消息

			context.startActivity(new Intent(context, InfoInterest.class));

		} else if (eform == ActivtyEnum.notice_message_activity) {// 系统消息

			context.startActivity(new Intent(context, InfoSystem.class));

		} else if (eform == ActivtyEnum.all_comments_activity) {// 全部评论

			if (id != null && id.length() > 0 ) {
				Intent intent1 = new Intent(context, ProductDetailCommentActivity.class);
				intent1.putExtra("product_id", id);
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.my_wallet_activity) {             //我的钱包

			context.startActivity(new Intent(context, MyWalletActivity.class));

		} else if (eform == ActivtyEnum.my_shop_activity) {             //我的店铺

			context.startActivity(new Intent(context, MyStoresActivity.class));

		} else if (eform == ActivtyEnum.my_member_activity) {             //会员中心

			context.startActivity(new Intent(context, MyMemberActivity.class));

		} else if (eform == ActivtyEnum.my_favorite_activity) {          //我的喜欢
			Intent intent1 = new Intent(context, WebViewActivity.class);
			intent1.putExtra("url_key", UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS);
			context.startActivity(intent1);
		} else if (eform == ActivtyEnum.account_security_activity) {          //账号与安全
			Intent intent1 = new Intent(context, WebViewActivity.class);
			intent1.putExtra("url_key", UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY);
			context.startActivity(intent1);
		} else if (eform == ActivtyEnum.feedback_activity) {          //反馈   
			Intent intent1 = new Intent(context, WebViewActivity.class);
			intent1.putExtra("url_key", UrlConstant.ACCOUNT_FEEDBACK);
			context.startActivity(intent1);	
		} else if (eform == ActivtyEnum.classify_content_activity) {          //当分类

			if (label != null && label.length() > 0) {
				// Only the raw number is sent; no label from switchClassifyContent goes into
				// "classify_content_flag" on this path.
				Intent intent1 = new Intent(context, ClassifyContentActivity.class);
				intent1.putExtra("classify_content_flag_num", label);
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.other_shop_activity) {          //其他店铺

			if (userID != null && userID.length() > 0) {
				Intent intent1 = new Intent(context, OtherShopInfoActivity.class);
				// Same parse as the Action path: a non-numeric userID such as "x1" throws
				// NumberFormatException.
				intent1.putExtra("userID", Integer.parseInt(userID));
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.shopping_cart_activity) {          //购物车  

			context.startActivity(new Intent(context, ShoppingCartActivity.class));

		}  else if (eform == ActivtyEnum.design_forum_activity) {          //设计论坛

			Intent intent1 = new Intent(context, ClubPageActivity.class);
			context.startActivity(intent1);

		}  else if (eform == ActivtyEnum.design_forum_detail_activity) {          //设计论坛详情  

			
				// type and enterType are optional, but the screen starts only when topicID is
				// non-empty.
				Intent intent1 = new Intent(context, ClubDetailTopicActivity.class);
				if (type != null && type.length() > 0) {
					intent1.putExtra("topic_type", type);
				}
				if (enterType != null && enterType.length() > 0) {
					intent1.putExtra("topic_movement", enterType);
				}

				if (topicID != null && topicID.length() > 0) {
					intent1.putExtra("topic_id", topicID);
					context.startActivity(intent1);
				}

			
		} else if (eform == ActivtyEnum.my_chest_activity) {          //我的衣橱      
			if (type != null && type.length() > 0) {
				Intent intent1 = new Intent(context, MyWardrobeActivity.class);
				intent1.putExtra("type", type);
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.home_page_activity) {          //首页
			
			// Unlike the Action path, no page index extra and no refresh broadcast are sent.
			Intent intent1=new Intent(context,MainTabActivity.class);
			context.startActivity(intent1);
			
		} else if (eform == ActivtyEnum.shop_list_activity) {          //店铺列表
			if (type != null && type.length() > 0) {
				Intent intent1 = new Intent(context, ShopListActivity.class);
				intent1.putExtra("type", type);
				context.startActivity(intent1);
			}

		} else if (eform == ActivtyEnum.web_view_activity) {          //webview
			// holdPage and needDeviceType are optional; without a non-empty url the prepared
			// intent is dropped.
			Intent intent1 = new Intent(context, WebViewActivity.class);
			if(holdPage!=null&&holdPage.length()>0){
				intent1.putExtra("holdPage", holdPage);
			}
			if(needDeviceType!=null&&needDeviceType.length()>0){
				intent1.putExtra("needDeviceType", needDeviceType);
			}
			if(url!=null&&url.length()>0){
				intent1.putExtra("url_key", url);
				context.startActivity(intent1);	
			}			
		}
	}

	/**
	 * Maps category numbers "0" to "7" to their labels, e.g. "5" gives "团队定制". Any other input is
	 * returned unchanged, so "8" gives "8" and null gives null, because every equals test fails
	 * and str stays empty.
	 */
	public String switchClassifyContent(String num){
		String str="";
		if("0".equals(num)){
			str="女款";
		}else if("1".equals(num)){
			str="男款";
		}else if("2".equals(num)){
			str="童装";
		}else if("3".equals(num)){
			str="情侣装";
		}else if("4".equals(num)){
			str="亲子装";
		}else if("5".equals(num)){
			str="团队定制";
		}else if("6".equals(num)){
			str="纪念烙印";
		}else if("7".equals(num)){
			str="创意搞怪";
		}
		
		// An empty str means no number matched, which is why the input is returned as the
		// fallback.
		if(str.length()>0){
			return str;
		}	
		return num;
	}
	
	
	/**
	 * True only when action and its extra list are non-null and no entry or value is null. For
	 * example, [("productID","5"), ("x", null)] gives false, an empty list gives true, and a null
	 * list gives false.
	 */
	private boolean actionIsNotNullWithParam(Action action){
		boolean b = false;
		if(action != null 
				&& action.getExtras() != null){
			for(int i=0; i<action.getExtras().size(); i++){
				if(action.getExtras().get(i) == null 
						|| action.getExtras().get(i).getValue() == null){
					return b;
				}
			}
			b = true;
		}	
		return b;
	}

}
