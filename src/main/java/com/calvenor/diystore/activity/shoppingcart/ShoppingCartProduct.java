/*
 * Extends the server result's cart product with a local selection flag that starts false; the
 * constructor copies the given product's fields into this new instance.
 */
package com.calvenor.diystore.activity.shoppingcart;

import com.calvenor.diystore.net.result.ShoppingCartProductsResult;

/**
 * 	购物车商品类
 */
public class ShoppingCartProduct extends ShoppingCartProductsResult.Products{
	
	/**
	 * Copies field by field instead of keeping a reference to the source product; a null product
	 * throws a NullPointerException here.
	 */
	public ShoppingCartProduct(ShoppingCartProductsResult.Products product){
		this.id = product.getId();
		this.shopID = product.getShopID();
		this.shopName = product.getShopName();
		this.shopBrand = product.getShopBrand();
		this.shopUrl = product.getShopUrl();
		this.productID = product.getProductID();
		this.productUrl = product.getProductUrl();
		this.productType = product.getProductType();
		this.title = product.getTitle();
		this.thumbnail = product.getThumbnail();
		this.sku = product.getSku();
		this.price = product.getPrice();
		this.amount = product.getAmount();
		this.remain = product.getRemain();
		this.params = product.getParams();
		
		isSelected = false;
	}
	
	/**
	 * Local UI state only: it is not among the copied fields, so it never comes from the source
	 * product.
	 */
	private boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
	
}
