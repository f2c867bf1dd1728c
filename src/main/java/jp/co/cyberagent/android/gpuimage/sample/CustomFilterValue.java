/*
 * Stores brightness, contrast and saturation as a list of floats at indexes 0, 1 and 2, and each
 * getter reads its value back by index.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import java.util.ArrayList;

public class CustomFilterValue extends ArrayList<Float>{
	
	private void validate(){
		if(size() < 3){
		}
	}
	public float getBrightness(){
		validate();
		
		// get throws IndexOutOfBoundsException when the list is shorter than the index requires,
		// such as index 0 on an empty list.
		return get(0);
	}
	
	public float getContrast(){
		validate();
		
		return get(1);
	}
	
	public float getSatuation(){
		validate();
		
		return get(2);
	}
}
