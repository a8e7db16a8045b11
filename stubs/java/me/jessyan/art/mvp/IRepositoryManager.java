// Stand-in for MVPArt (me.jessyan.art), not served by the registry: hands out repositories and the
// Retrofit services they call.
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    <T extends IModel> T createRepository(Class<T> repository);

    <T> T createRetrofitService(Class<T> service);
}
