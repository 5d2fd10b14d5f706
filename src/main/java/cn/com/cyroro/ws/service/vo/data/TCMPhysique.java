/*
 * Holds nine float scores, each with a plain getter and setter that store and return the value
 * unchanged. The fields have no initializer, so every score reads 0.0 until set, and that cannot
 * be told apart from a stored zero.
 */
package cn.com.cyroro.ws.service.vo.data;

/**
 * No starting sentinel is used here, so a caller that needs to know whether a score was set must
 * track that outside this object.
 */
public class TCMPhysique extends AbstractData {
	//平和质
	private float hepingzhiScore;
	//气虚质
	private float qixuzhiScore;
	//阳虚质
	private float yangxuzhiScore;
	//阴虚质
	private float yinxuzhiScore;
	//痰湿质
	private float tanshizhiScore;
	//湿热质
	private float shirezhiScore;
	//血瘀质
	private float xueyuzhiScore;
	//气郁质
	private float qiyuzhiScore;
	//特禀质
	private float tebingzhiScore;
	
	/**
	 * Returns the last stored value, or 0.0f if setHepingzhiScore was never called.
	 */
	public float getHepingzhiScore() {
		return hepingzhiScore;
	}
	/**
	 * Accepts any float, including negatives and NaN, without clamping.
	 */
	public void setHepingzhiScore(float hepingzhiScore) {
		this.hepingzhiScore = hepingzhiScore;
	}
	public float getQixuzhiScore() {
		return qixuzhiScore;
	}
	public void setQixuzhiScore(float qixuzhiScore) {
		this.qixuzhiScore = qixuzhiScore;
	}
	public float getYangxuzhiScore() {
		return yangxuzhiScore;
	}
	public void setYangxuzhiScore(float yangxuzhiScore) {
		this.yangxuzhiScore = yangxuzhiScore;
	}
	public float getYinxuzhiScore() {
		return yinxuzhiScore;
	}
	public void setYinxuzhiScore(float yinxuzhiScore) {
		this.yinxuzhiScore = yinxuzhiScore;
	}
	public float getTanshizhiScore() {
		return tanshizhiScore;
	}
	public void setTanshizhiScore(float tanshizhiScore) {
		this.tanshizhiScore = tanshizhiScore;
	}
	public float getShirezhiScore() {
		return shirezhiScore;
	}
	public void setShirezhiScore(float shirezhiScore) {
		this.shirezhiScore = shirezhiScore;
	}
	public float getXueyuzhiScore() {
		return xueyuzhiScore;
	}
	public void setXueyuzhiScore(float xueyuzhiScore) {
		this.xueyuzhiScore = xueyuzhiScore;
	}
	public float getQiyuzhiScore() {
		return qiyuzhiScore;
	}
	public void setQiyuzhiScore(float qiyuzhiScore) {
		this.qiyuzhiScore = qiyuzhiScore;
	}
	public float getTebingzhiScore() {
		return tebingzhiScore;
	}
	/**
	 * A double argument must be cast to float by the caller, which can lose precision: 0.1 becomes
	 * about 0.1000000015.
	 */
	public void setTebingzhiScore(float tebingzhiScore) {
		this.tebingzhiScore = tebingzhiScore;
	}
}
