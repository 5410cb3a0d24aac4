package nl.solmelio.zingmee.data;

/**
 * One song of the list: its title, its picture and its audio clip, taken from the same index of
 * the three arrays in Items.
 */
public class SongItems {
	private String name;
	private int image;
	private int audio;

	/**
	 * The three values are stored as given; nothing here checks that they share one index.
	 */
	public SongItems(String name, int image, int audio) {
		this.name = name;
		this.image = image;
		this.audio = audio;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}
}
