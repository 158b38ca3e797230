package app.network;

import android.content.Context;

import com.melnetec.vpn.MyApplication;

import j.a.f_2;

import java.io.IOException;
import java.io.ObjectOutputStream;

import m.r.c.j_2;

/*
        This class writes the result to cache if the call succeeded
 */
public final class CacheWriter<T> implements j.a.q.b {
        public final f_2 emitter;
        public final String fileName;

        public CacheWriter(f_2 emitter, String str) {
            this.emitter = emitter;
            fileName = str;
        }

        @Override
        public final void a(Object obj) {
            Context context;
            Object obj2 = obj;
            if (obj2 == null) {
                ((j.a.r.e.c.b.a) emitter).b(new IllegalStateException("result is null"));
            } else {
                String name = fileName;
                try {
                    context = MyApplication.Companion.getContext();
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(context.openFileOutput(j_2.i(name, ".cache"), 0));
                    objectOutputStream.writeObject(obj2);
                    objectOutputStream.flush();
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((j.a.r.e.c.b.a) emitter).c(obj2);
            }
            ((j.a.r.e.c.b.a) emitter).a();
        }
    }
