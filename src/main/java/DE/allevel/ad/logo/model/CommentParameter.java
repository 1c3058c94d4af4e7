/*
 * The comment of a block.
 */
package DE.allevel.ad.logo.model;

/**
 * Holds its text as given; the text can be null and can be replaced later.
 */
public class CommentParameter {

	private String fText;

	public CommentParameter(String text) {
		fText = text;
	}

	public String getText() {
		return fText;
	}

	public void setText(String text) {
		fText = text;
	}
}
