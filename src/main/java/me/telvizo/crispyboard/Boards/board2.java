package me.telvizo.crispyboard.Boards;

import java.util.List;

/**
 * One world's layout from config.yml: its title and its lines, top to bottom.
 */
public class board2 {

	private final String title;
	private final List<String> lines;

	public board2(String title, List<String> lines) {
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
