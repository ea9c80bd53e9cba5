package melmevio.bongobd.com.funflix.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit call and the mappers applied to its body. subscribe enqueues the call; the result,
 * a Single.Error thrown by a mapper, an HTTP error or a network failure reaches the Subscriber on
 * the thread of the client's callback executor.
 */
public class Single<T> {

	public interface Mapper<R, T> {
		R map (T value) throws Error;
	}

	public interface Subscriber<T> {
		void onSuccess (T value);

		void onError (String e);
	}

	public static class Error extends Exception {
		public Error (String message) {
			super (message);
		}
	}

	private final Call<Object> call;
	private final Mapper<T, Object> mapper;

	private Single (Call<Object> call, Mapper<T, Object> mapper) {
		this.call = call;
		this.mapper = mapper;
	}

	@SuppressWarnings ("unchecked")
	public static <T> Single<T> from (Call<T> call) {
		return new Single<> ((Call<Object>) call, new Mapper<T, Object> () {
			@Override
			public T map (Object value) {
				return (T) value;
			}
		});
	}

	public <R> Single<R> map (final Mapper<R, T> next) {
		return new Single<> (call, new Mapper<R, Object> () {
			@Override
			public R map (Object value) throws Error {
				return next.map (mapper.map (value));
			}
		});
	}

	public void subscribe (final Subscriber<T> subscriber) {
		call.enqueue (new Callback<Object> () {
			@Override
			public void onResponse (Call<Object> call, Response<Object> response) {
				if (!response.isSuccessful ()) {
					subscriber.onError ("HTTP " + response.code () + " " + response.message ());
					return;
				}
				T value;
				try {
					value = mapper.map (response.body ());
				} catch (Error e) {
					subscriber.onError (e.getMessage ());
					return;
				}
				subscriber.onSuccess (value);
			}

			@Override
			public void onFailure (Call<Object> call, Throwable t) {
				subscriber.onError (String.valueOf (t.getMessage ()));
			}
		});
	}
}
