/*
 * Takes a system resource list returned through NetClient and starts a DownloadMaterialManager
 * download for each resource whose name equals the stored name, passing the caller's callback on
 * to it.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.List;

class ResourceNameFilterCallback implements NetClient.OnNetResult {
	
	final TypefaceHolder holder;
	
	final String name;
	
	final NetClient.OnNetResult callback;
	
	ResourceNameFilterCallback(TypefaceHolder holder, String name, NetClient.OnNetResult callback) {
		this.holder = holder;
		this.name = name;
		this.callback = callback;
	}

	@Override
	public void onNetSuccess(Object result) {
		SystemResourcesResult sr = (SystemResourcesResult) result;
		List<SystemResourcesResult.Resources> resources = sr.getResources();
		for (SystemResourcesResult.Resources resc : resources) {
			// Every matching resource starts its own download, so duplicate names lead to several
			// downloads and no match leads to none.
			if (name.equals(resc.getName())) {
				DownloadMaterialManager.downloadResource(resc, callback);
			}
		}
	}

	@Override
	public void onNetResponse() {
	}

}
