package jp.co.renrorel.osamu.model;

/**
 * Data holder for one puzzle's details and saved progress. Setters store what they are given
 * without checks, and array setters keep the caller's array, so later changes to it show through.
 */
public final class Puzzle {

	
	private String key;
	private String title;
	private String description;
	private Integer stars;
	private String hint;
	private String author;
	private String license;
	private Boolean unlocked;
	private Boolean purchased;
	private Integer progress = 0;
	/**
	 * Best time and best moves both start at 9999 until a result is stored; moves, score and
	 * progress start at 0.
	 */
	private Integer bestTime = 9999;
	private Integer bestMoves = 9999;
	private Integer moves= 0;
	private Integer score = 0;
	private String comment = "";
	/**
	 * Each default threshold array ends with -1.
	 */
	private int [] starThresholds = new int [] { 81, 200 ,-1};
	private int [] timeThresholds = new int [] { 60, 120, -1};
	private String name;
	public final String getName() {
		return name;
	}
	public final void setUnlocked(Boolean unlocked) {
		this.unlocked = unlocked;
	}
	public final void setStars(Integer stars) {
		this.stars = stars;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setStarThresholds(int[] starThresholds) {
		this.starThresholds = starThresholds;
	}
	public final String getKey() {
		return key;
	}
	public final void setPurchased(Boolean purchased) {
		this.purchased = purchased;
	}
	public final void setBestTime(Integer bestTime) {
		this.bestTime = bestTime;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final void setTimeThresholds(int[] timeThresholds) {
		this.timeThresholds = timeThresholds;
	}
	public final String getTitle() {
		return title;
	}
	public final void setBestMoves(Integer bestMoves) {
		this.bestMoves = bestMoves;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public Puzzle(){
		
	}
	public Puzzle(String name){
		this.name = name;
	}
	public final Integer getStars() {
		return stars;
	}
	public final void setMoves(Integer moves) {
		this.moves = moves;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final void setProgress(Integer progress) {
		this.progress = progress;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final int[] getStarThresholds() {
		return starThresholds;
	}
	public final void setScore(Integer score) {
		this.score = score;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final int[] getTimeThresholds() {
		return timeThresholds;
	}
	public final String getDescription() {
		return description;
	}
	public final void setLicense(String license) {
		this.license = license;
	}
	public final Integer getBestTime() {
		return bestTime;
	}
	public final void setComment(String comment) {
		this.comment = comment;
	}
	public final Integer getBestMoves() {
		return bestMoves;
	}
	public final Integer getMoves() {
		return moves;
	}
	public final String getHint() {
		return hint;
	}
	/**
	 * isUnlocked and isPurchased return Boolean objects that stay null until set. Unboxing them
	 * before a setter runs throws NullPointerException.
	 */
	public final Boolean isUnlocked() {
		return unlocked;
	}
	public final Boolean isPurchased() {
		return purchased;
	}
	public final Integer getScore() {
		return score;
	}
	public final String getComment() {
		return comment;
	}
	


}
