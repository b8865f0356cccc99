/*
 * Serializable holder for a list of NewsResponseMessage entries, filled either by starting empty
 * and appending with add or by replacing the whole list through setNewsList.
 */
package eu.solneto.paymentplatform.messages.messaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsListResponseMessage implements Serializable {

	private static final long	serialVersionUID	= -5687470815584057145L;

	private List<NewsResponseMessage>	newsList;
	
	public NewsListResponseMessage() {
		// Created empty here so add works without a prior setNewsList call; passing null to
		// setNewsList would make a later add throw NullPointerException.
		newsList = new ArrayList<NewsResponseMessage>();
	}
	
	public void add(NewsResponseMessage pNewsResponseMessage) {
		this.newsList.add(pNewsResponseMessage);
	}
	
	public List<NewsResponseMessage> getNewsList() {
		return this.newsList;
	}
	
	public void setNewsList(List<NewsResponseMessage> newsList) {
		this.newsList = newsList;
	}

}
