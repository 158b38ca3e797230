package app.network;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationResponseItem;

import j.a.f_2;

import java.io.ObjectInputStream;

import m.r.c.j_2;

/*
        This class reads location from cache if the call failed
 */
public final class CacheReader<T> implements j.a.q.b {
        public final String fileName;
        public final f_2 emitter;

        public CacheReader(String str, f_2 emitter) {
            fileName = str;
            this.emitter = emitter;
        }

        @Override
        public void a(Object obj) {
            Throwable th = (Throwable) obj;
            String str = fileName;
            Context context;
            Object object = null;
            try {
                context = MyApplication.Companion.getContext();
                ObjectInputStream objectInputStream = new ObjectInputStream(context.openFileInput(j_2.i(str, ".cache")));
                object = objectInputStream.readObject();
                objectInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                object = null;
            }
            if (object == null || !(object instanceof LocationResponseItem)) {
                ((j.a.r.e.c.b.a) emitter).b(th);
            } else {
                ((j.a.r.e.c.b.a) emitter).c(object);
            }
            ((j.a.r.e.c.b.a) emitter).a();
        }
    }
