package cn.melsavel.ui.pullview;

/**
 * 实现该接口的view才能使用下拉刷新，和上拉加载更多
 */
public interface Pullable {

	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 * @return true：可以下拉，false：不可以下拉
	 */
	public boolean canPullDown();
	
	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 * @return true：可以上拉，false：不可以上拉
	 */
	public boolean canPullUp();
	
}
