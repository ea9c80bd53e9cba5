/*
 * Holds the outer part of a content reply, parsed by Gson: a list of content DataItem records
 * under "data_" plus text fields for the operation type, reply and version.
 */
package melmevio.bongobd.com.funflix.home.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentResponse{

	/**
	 * This list stays null when the reply has no "data_" key.
	 */
	@SerializedName("data_")
	private List<DataItem> data;

	@SerializedName("operationType")
	private String operationType;

	@SerializedName("reply")
	private String reply;

	@SerializedName("version")
	private String version;

	public List<DataItem> getData(){
		return data;
	}

	public String getOperationType(){
		return operationType;
	}

	public String getReply(){
		return reply;
	}

	public String getVersion(){
		return version;
	}

	@Override
 	public String toString(){
		return 
			"ContentResponse{" + 
			"data_ = '" + data + '\'' + 
			",operationType = '" + operationType + '\'' + 
			",reply = '" + reply + '\'' + 
			",version = '" + version + '\'' + 
			"}";
		}
}
