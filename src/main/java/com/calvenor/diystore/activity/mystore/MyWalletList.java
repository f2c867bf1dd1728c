/*
 * Holds a title and an optional detail text for one wallet menu row. The title is fixed after
 * construction, while the detail can be replaced through setDetail.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.result.MyWalletResult;

public class MyWalletList extends MyWalletResult{
   private String title;
   private String detail;
   
   /**
    * Leaves detail null; PayPassword builds its rows this way.
    */
   public MyWalletList(String title) {
    this.title = title;
}

public MyWalletList(String title , String detail) {
    this.detail = detail;
    this.title = title;
}
    
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getTitle() {
        return title;
    }
}
