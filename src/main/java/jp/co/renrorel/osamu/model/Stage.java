/*
 * Holds one stage's descriptive fields (key, image, pex, title, description, size, creation date)
 * and its progress fields (unlock and purchase flags, best time and moves, medal, lock and lock
 * text, two threshold arrays). Values come in through setters or the name constructor and go out
 * through getters; createDate, description and order have setters only.
 */
package jp.co.renrorel.osamu.model;

/**
 * Data holder for one stage's details and saved progress. Setters store what they are given
 * without checks, and array setters keep the caller's array, so later changes to it show through.
 */
public final class Stage {

	
	private String key;
	private String stageImage;
	private String pex;
	/**
	 * No default, so getSize returns null until setSize is called.
	 */
	private Integer size;
	private String title;
	private String description;
	private String createDate;
	/**
	 * unlocked and purchased have no default, so isUnlocked and isPurchased return null until set;
	 * unboxing that into a boolean throws NullPointerException.
	 */
	private Boolean unlocked;
	private Boolean purchased;
	private Integer order = 0;
	/**
	 * Best time and best moves both start at 9999 until a result is stored; medal, lock and
	 * order start at 0.
	 */
	private Integer bestTime = 9999;
	private Integer bestMoves = 9999;
	private Integer medal= 0;
	private Integer lock = 0;
	private String lockText = "";
	/**
	 * Each default threshold array has three entries, the last being -1. The getters return this
	 * same array, so writing into the result changes the stage's thresholds.
	 */
	private int [] stepThresholds = new int [] { 81, 200 ,-1};
	private int [] timeThresholds = new int [] { 60, 120, -1};
	private String name;
	/**
	 * Null under the no-argument constructor until setName is called.
	 */
	public final String getName() {
		return name;
	}
	public final void setUnlocked(Boolean unlocked) {
		this.unlocked = unlocked;
	}
	public final void setSize(Integer size) {
		this.size = size;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setStepThresholds(int[] stepThresholds) {
		this.stepThresholds = stepThresholds;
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
	public final String getStageImage() {
		return stageImage;
	}
	public final void setBestMoves(Integer bestMoves) {
		this.bestMoves = bestMoves;
	}
	public final void setStageImage(String stageImage) {
		this.stageImage = stageImage;
	}
	
	public Stage(){
		
	}
	/**
	 * Only name is set here; every other field keeps its declared default, or null where it has
	 * none.
	 */
	public Stage(String name){
		this.name = name;
	}
	public final Integer getSize() {
		return size;
	}
	public final void setMedal(Integer medal) {
		this.medal = medal;
	}
	public final void setPex(String pex) {
		this.pex = pex;
	}
	public final void setOrder(Integer order) {
		this.order = order;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final int[] getStepThresholds() {
		return stepThresholds;
	}
	public final void setLock(Integer lock) {
		this.lock = lock;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final int[] getTimeThresholds() {
		return timeThresholds;
	}
	public final String getPex() {
		return pex;
	}
	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public final Integer getBestTime() {
		return bestTime;
	}
	public final void setLockText(String lockText) {
		this.lockText = lockText;
	}
	public final Integer getBestMoves() {
		return bestMoves;
	}
	public final Integer getMedal() {
		return medal;
	}
	public final String getTitle() {
		return title;
	}
	public final Boolean isUnlocked() {
		return unlocked;
	}
	public final Boolean isPurchased() {
		return purchased;
	}
	public final Integer getLock() {
		return lock;
	}
	public final String getLockText() {
		return lockText;
	}
	


}
