/*
 * Holds only a topic ID, with no session; its setter lets the ID change after construction.
 */
package com.calvenor.diystore.net.request;

public class TopicShareDescriptionRequest extends BaseRequest {
	String topicID;
	
	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public TopicShareDescriptionRequest(String topicID) {
		this.topicID = topicID;
	}

}
