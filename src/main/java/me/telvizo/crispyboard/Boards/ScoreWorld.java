package me.telvizo.crispyboard.Boards;

import java.util.List;

/**
 * One world's layout from config.yml: its title and its lines, top to bottom.
 */
public class ScoreWorld {

	private final String title;
	private final List<String> lines;

	public ScoreWorld(String title, List<String> lines) {
		this.title = title;
		this.lines = lines;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getLines() {
		return lines;
	}
}
