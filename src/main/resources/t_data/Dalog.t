Nhược Hàn: Có kẻ xâm nhập Thiếu Lâm!|Nhược Hàn: Phải đánh đuổi hắn.
Người thần bí: Võ công khá lắm.|Người thần bí: Hẹn ngày tái ngộ!
Nhược Hàn: Ta bị thương rồi...|Nhược Hàn: Mọi thứ tối sầm lại.
Nhược Hàn: Nga My Trấn thật náo nhiệt.
Sư Thái: Các con đều là người tốt.|Sư Thái: Hãy cùng nhau bảo vệ giang hồ.
Mạc Nhi: Nhược Hàn, muội sẽ luôn ở bên huynh.
Huệ Viên: Con tỉnh rồi à?|Huệ Viên: Sức lực con đã mất hết, phải luyện lại từ đầu.|Huệ Viên: Hãy xuống núi rồi trở về Thiếu Lâm tự.
Tiểu hòa thượng: Sư huynh đã về!|Tiểu hòa thượng: Có người thấy kẻ thần bí đi về Nga My Trấn.
Tuyết Doanh: Nhược Hàn, ta sẽ cùng huynh đi đến cùng.
Đường chủ: Các ngươi đến đây nộp mạng sao?
Chưởng quầy: Tà giáo đồ vừa đi qua đây.|Chưởng quầy: Chúng đi về hướng Ngũ Nhạc Sơn.
Nhược Hàn: Cuối cùng cũng kết thúc rồi.|Nhược Hàn: Trở về Thiếu Lâm thôi.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tiều phu: Bọn tà giáo trốn vào Ngũ Độc Cốc.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Nga Mi đệ tử: Sư Thái mời thiếu hiệp lên Nga My Sơn.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Sư Thái: Ngũ Độc Giáo huyệt động ở phía nam.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Giáo đồ: Đường chủ đã đi Tây Hạ Quốc.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lính gác: Muốn đến Kim Quốc phải qua Dã Ngoại Sâm Lâm.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thương nhân: Muốn biết tin tức phải trả 5000 kim tệ.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thư sinh: Thiếu hiệp có thể hộ tống ta không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lão nhân: Thiếu hiệp giúp ta một việc được chăng?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Chủ tiệm: Mời khách quan xem hàng.|Chủ tiệm: Thuốc men đủ loại, giá cả phải chăng.
Thợ rèn: Binh khí tốt nhất ở đây.|Thợ rèn: Khách quan muốn mua hay nâng cấp?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thị vệ: Xin thiếu hiệp hộ tống ta một đoạn.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tiểu hài tử: Đại ca ca dẫn đệ về nhà được không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thôn dân: Thiếu hiệp có muốn giúp làng này không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thợ săn: Giúp ta săn độc thú nhé?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Dược sư: Mang cho ta da độc thú được không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Phú thương: Mang lông ưng vàng đến, ta sẽ hậu tạ.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
