/*
 * Named group of recommended items, each a nested pair of item id and type. isValid accepts a
 * group only when it has a non-blank name and at least one item.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecommendationsResponse {
	private final String name;
	private final List<RecommendedItemResponse> items;

	public RecommendationsResponse(String name, List<RecommendedItemResponse> items) {
		this.name = name;
		this.items = items;
	}
	
	public String getName() {
		return name;
	}
	
	public List<RecommendedItemResponse> getItems() {
		return items;
	}
	
	/**
	 * A group named "Fruit" with no items fails, and so does a group with items but a blank name.
	 */
	public boolean isValid() {
		return StringUtils.isNotBlank(name) && !items.isEmpty();
	}
	
	public static class RecommendedItemResponse {
		private final String itemId;
		private final String type;
		
		public RecommendedItemResponse(String itemId, String type) {
			this.itemId = itemId;
			this.type = type;
		}
		
		public String getItemId() {
			return itemId;
		}
		
		public String getType() {
			return type;
		}
	}
}
