/*
 * Finds a Typeface by font name, trying in turn a static name-to-typeface cache, fonts bundled
 * under assets/fonts, a downloaded file whose path is stored under "font_path_" plus the name, and
 * finally a server download. A download goes through ResourceNameFilterCallback and
 * TypefaceLoadCallBack, which hands the font back to onFontDownloaded to fill the cache and notify
 * the load listener. The typeface cache, the resource list and the listener are static and so
 * shared by every instance; the bundled font list belongs to each instance.
 */
package com.calvenor.diystore.activity.design.material;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字体管理器，管理已下载和内置的字体
 * 
 */
public class TypefaceHolder {

	/**
	 * Called when a downloaded font first enters the cache, with its name, file path and typeface.
	 */
	public interface OnFontLoadListener{
		void onFontLoaded(String name, String path, Typeface typeface);
	}
	
	/**
	 * Describes one bundled font: the lookup name, the asset file's base name and its extension,
	 * which getFileName joins into the file to load. For example, "Swansea" maps to
	 * "SWANSE_B.TTF".
	 */
	private class FontEntry {
		String name;
		String path;
		String extension;
		/**
		 * isChineseFont returns this flag for a bundled font; only two entries set it.
		 */
		boolean builtin = false;

		public FontEntry(String fontName, String filePath, String ext) {
			name = fontName;
			path = filePath;
			extension = ext;
		}

		public String getFileName() {
			return path + "." + extension;
		}

		public void setBuiltin(boolean builtin) {
			this.builtin = builtin;
		}

		public boolean isBuiltin() {
			return builtin;
		}
	}

	/**
	 * Keys are font names, or file names for fonts added after a download. The first constructor
	 * call creates the map.
	 */
	static HashMap<String, Typeface> typefaceCache;
	private List<FontEntry> builtinFonts;
	/**
	 * Built lazily from the stored font resources, then kept; ResourceDownloadCallBack appends to
	 * it.
	 */
	private static List<Resources> resourceCache;
	private static OnFontLoadListener fontLoadListener;

	public TypefaceHolder() {
		if (typefaceCache == null) {
			typefaceCache = new HashMap<String, Typeface>();
		}
	}

    /**
     * 根据字体查找字体名
     * @param font    字体效果
     * @return    字体名
     */
	public String findFontName(Typeface font) {
		// Scans the cache by value. If several names map to equal typefaces, the first one the
		// HashMap yields is returned. A null font or no match gives null.
		if (font != null) {
			Iterator<Entry<String, Typeface>> iterator = typefaceCache.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, Typeface> entry = iterator.next();
				String name = entry.getKey();
				if (font.equals(entry.getValue())) {
					return name.toString();
				}
			}
		}
		return null;
	}
	
	public static List<Resources> getCachedResources(){
		// Built only once, so fonts recorded later appear only if code adds them to the returned
		// list.
		if(resourceCache == null){
			resourceCache = new ArrayList<Resources>();
			for(LoadedResources lr : DownloadMaterialManager.getLoadedResources(ResourceType.FONT)){
				resourceCache.add(lr.toResources());
			}
		}
		return resourceCache;
	}
	
	/**
	 * 根据名称找到该字体对应的{@link Resources}对象
	 * @param name    字体名称
	 * @return    对应的资料对象
	 */
	public static Resources findResourceByName(String name) {
		if (!TextUtils.isEmpty(name)) {
			for (Resources res : getCachedResources()) {
				if (name.equals(res.getName())) {
					return res;
				}
			}
		}
		return null;
	}

    /**
     * 根据字体名称得到字体
     * @param name    字体名
     * @return    字体效果
     */
	public Typeface getTypeface(String name) {
		return loadTypeface(name, null);
	}

    /**
     * 判断字体是否中文字体
     * @param typeface    字体效果
     * @return    true则是中文字体，否则为非中文字体
     */
	public boolean isChineseFont(Typeface typeface) {
		// A null or unknown typeface gives a null name. Both lookups treat a null name as no
		// match, so the result ends up false.
		String name = findFontName(typeface);
		Resources res = findResourceByName(name);
		if (res != null) {
			// 如果非系统内置字体，则根据下载字体的URL的文件名判断是否中文字体
			try {
				String url = res.getUrl();
				// Only the part after the last slash is tested. A URL with no slash is tested
				// whole, and a null URL throws and falls through to the name check.
				int index = url.lastIndexOf("/");
				String filename = url.substring(index + 1);
				return containsChinese(filename);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			FontEntry font = findBuiltinFont(name);
			if (font != null) {
				return font.isBuiltin();
			}
		}
		return name != null && containsChinese(name);
	}

	private boolean containsChinese(String name) {
	    // This range of the CJK Unified Ideographs block runs from U+4E00 to U+9FA5; one such
	    // character anywhere in the name is enough.
	    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
	    Matcher m = p.matcher(name);
	    return m.find();
	}
	
	/**
	 * 根据字体名称和下载结果回调,加载字体,当该字体已经下载过或者是系统内置字体，会立即返回该对象<br/>
	 * 如果该字体位于预存表中,则只需要调用getTypeface方法就能获取到该对象
	 * 
	 * @param name    字体名
	 * @param callback    下载完成后的回调，可为null
	 * @return    已加载的字体，需要下载时返回null
	 */
	public Typeface loadTypeface(String name, NetClient.OnNetResult callback) {
		Typeface result = null;
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		result = typefaceCache.get(name);
		if (result == null) {
			// 没有找到则访问系统内置的字体
			result = loadBuiltinFont(name);
			if (result != null) {
				typefaceCache.put(name, result);
			} else {

				// 为字体下载包装一下回调,为了保存字体
				NetClient.OnNetResult wrappedCallback = new TypefaceLoadCallBack(
						this, callback);

				// If the font was never downloaded or its file is gone, null is returned and the
				// font arrives later through the callback; this call does not wait.
				String fontPath = SharedPreferencesUtils.getString("font_path_" + name);
				if (TextUtils.isEmpty(fontPath)) {
					// 如果没有下载过该字体，启动下载程序
					downloadFont(name, wrappedCallback);
				} else {
					File fontFile = new File(fontPath);
					if (fontFile.exists()) {
						try {
							// If the file exists but cannot be read as a font, result stays null.
							// The stored download is then removed by name and null is returned
							// without starting a new download.
							result = Typeface.createFromFile(fontFile);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (result != null) {
							typefaceCache.put(name, result);
						} else {
							// 删除无法加载的字体
							DownloadMaterialManager.deleteDownloadedByName(name);
						}
					} else {
						// 如果该字体没有下载，启动下载程序
						downloadFont(name, wrappedCallback);
					}
				}

			}
		}
		return result;
	}

	// 内置的字体
	private List<FontEntry> getBuiltinFonts() {
		if (builtinFonts == null) {
			builtinFonts = new ArrayList<FontEntry>();
			FontEntry ygymbhs = new FontEntry("YGYMBHS", "yygxs", "ttf");
			ygymbhs.setBuiltin(true);
			builtinFonts.add(ygymbhs);
			FontEntry mnjhzgb = new FontEntry("MNJHZGB", "mnjhzgb", "ttf");
			mnjhzgb.setBuiltin(true);
			builtinFonts.add(mnjhzgb);
			FontEntry aachenStdBold = new FontEntry("AachenStdBold", "AachenStd-Bold", "ttf");
			builtinFonts.add(aachenStdBold);
			FontEntry americanaBT = new FontEntry("AmericanaBT", "amrcanab", "ttf");
			builtinFonts.add(americanaBT);
			FontEntry bankGothicMdBT = new FontEntry("BankGothicMdBT", "bgothm", "ttf");
			builtinFonts.add(bankGothicMdBT);
		    FontEntry itchMustDie = new FontEntry("BItCHMUSTDiE", "BItCH MUST DiE", "ttf");
	    	builtinFonts.add(itchMustDie);
			FontEntry blessedDay = new FontEntry("BlessedDay", "BLESD", "ttf");
	    	builtinFonts.add(blessedDay);
			FontEntry brown = new FontEntry("Brown", "Brown-Bold", "ttf");
	    	builtinFonts.add(brown);
			FontEntry discipuliBritannicaBold = new FontEntry("DiscipuliBritannicaBold", "Discipuli Britannica Bold", "ttf");
	    	builtinFonts.add(discipuliBritannicaBold);
			FontEntry fixtonGothic = new FontEntry("FixtonGothic", "fixton_gothic", "ttf");
	    	builtinFonts.add(fixtonGothic);
			FontEntry newtown = new FontEntry("Newtown", "NEWTOW_B", "TTF");
	    	builtinFonts.add(newtown);
	    	FontEntry showcardGothic = new FontEntry("ShowcardGothic", "SHOWG", "TTF");
	    	builtinFonts.add(showcardGothic);
	    	FontEntry swansea = new FontEntry("Swansea", "SWANSE_B", "TTF");
	    	builtinFonts.add(swansea);
		}
		return builtinFonts;
	}

	// 是否存在内置字体
	private FontEntry findBuiltinFont(String name) {
		for (FontEntry f : getBuiltinFonts()) {
			if (f.name.equals(name)) {
				return f;
			}
		}
		return null;
	}

	// 加载内置字体
	private Typeface loadBuiltinFont(String name) {
		Typeface result = null;
		FontEntry f = findBuiltinFont(name);
		if (f != null) {
			String fileName = f.getFileName();
			if (!TextUtils.isEmpty(fileName)) {
				result = createAssetTypeface(fileName);
			}
		}
		return result;
	}

	// 从assets目录加载字体
	private Typeface createAssetTypeface(String fileName) {
		// An asset that is not found makes createFromAsset throw, and that is not caught here.
		return Typeface.createFromAsset(JdcApplication.getAppContext().getAssets(), "fonts/" + fileName);
	}

	/**
	 * @return 所有系统内置字体
	 */
	public List<Typeface> getBuiltinTypefaces() {
		List<Typeface> result = new ArrayList<Typeface>();
		for (FontEntry font : getBuiltinFonts()) {
			Typeface typeface;
			String name = font.name;
			String fileName = font.getFileName();

			// Reusing cached objects keeps findFontName's equals match working for bundled fonts.
			typeface = typefaceCache.get(name);
			if (typeface != null) {
				result.add(typeface);
				continue;
			}

			typeface = createAssetTypeface(fileName);
			if (typeface != null) {
				result.add(typeface);
				typefaceCache.put(name, typeface);
			}

		}
		return result;
	}

	// 下载字体
	private void downloadFont(String resourceName, NetClient.OnNetResult callback) {
		RequestManager.queryFontResource(resourceName, new ResourceNameFilterCallback(this, resourceName, callback));
	}

	// 通知字體下載完成,進行字體的保存
	void onFontDownloaded(File fontFile, Typeface fontEffecet) {

		// The cache key is the downloaded file's name. If an entry already exists, the listener
		// and the log are skipped.
		if (fontEffecet != null) {
			String name = fontFile.getName();
			
			if(!typefaceCache.containsKey(name)){
				//cache管理
				typefaceCache.put(name, fontEffecet);
				if(fontLoadListener != null){
					fontLoadListener.onFontLoaded(name, fontFile.getPath(), fontEffecet);
				}
				
				Resources res = findResourceByName(name);
				if(res != null){
					String fid = res.getId();
					if(!TextUtils.isEmpty(fid)){
						//下载字体服务器资料，不需要提交关键字
						RequestManager.addLoaddownResourceLog(ResourceType.FONT, fid, null);
					}
				}
			}
		}
	}

	/**
	 * The listener is static, so setting it on any instance replaces it for all instances.
	 */
	public void setOnFontLoadListener(OnFontLoadListener l){
		fontLoadListener = l;
	}
	
}
