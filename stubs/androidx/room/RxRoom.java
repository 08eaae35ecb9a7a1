// Stands in for androidx.room.RxRoom of room-rxjava2 2.1+ (createSingle), which the registry does
// not serve; the served room-rxjava2 2.0.0 lacks createSingle and is left out of the build.
package androidx.room;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

/**
 * Has only createSingle; Room's RxRoom also has createFlowable and createObservable.
 */
public class RxRoom {

  /** Runs the query callable on each subscription and emits its result; a throw becomes the error. */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.create(new SingleOnSubscribe<T>() {
      @Override
      public void subscribe(SingleEmitter<T> emitter) throws Exception {
        emitter.onSuccess(callable.call());
      }
    });
  }
}
