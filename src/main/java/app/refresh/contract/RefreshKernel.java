package app.refresh.contract;

/**
 * 刷新布局核心：刷新布局交给头部、脚部与内容组件的句柄
 */
public interface RefreshKernel {
}
